package com.torteren.secondmoveliveproject.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Builds the app's dialogs around a content view.
 */
public class DialogUtils {

    /** A dialog at the bottom of the screen, as wide as the screen. */
    public static Dialog createDialog(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** A centred dialog that keeps marginDp on its left and right. */
    public static AlertDialog createAlertDialog(AppCompatActivity activity, View view, int marginDp, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(cancelable).create();
        int margin = (int) (marginDp * activity.getResources().getDisplayMetrics().density);
        dialog.getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        return dialog;
    }
}
