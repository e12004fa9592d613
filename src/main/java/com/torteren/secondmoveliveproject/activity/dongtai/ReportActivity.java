package com.torteren.secondmoveliveproject.activity.dongtai;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 举报: opened by the room screens with the reported user's or room's extras.
 */
public class ReportActivity extends AppCompatActivity {
}
