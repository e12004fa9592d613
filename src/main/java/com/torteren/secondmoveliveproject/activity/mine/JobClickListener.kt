/*
 * Records the tapped position as the selected job and redraws the job list so the black highlight
 * moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class JobClickListener(private val adapter: JobAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.selectedJobIndex = position;
        adapter.notifyDataSetChanged();
    }
}
