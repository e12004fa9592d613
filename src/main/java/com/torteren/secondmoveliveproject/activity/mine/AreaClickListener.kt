/*
 * Marks the tapped row as the activity's selected area, then redraws the list so the black
 * highlight moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class AreaClickListener(private val adapter: AreaAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.selectedAreaIndex = position;
        adapter.notifyDataSetChanged()
    }
}
