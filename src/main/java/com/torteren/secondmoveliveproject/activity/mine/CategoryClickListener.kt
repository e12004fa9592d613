/*
 * Selecting a category resets the job choice to the first row and refills the shared jobList in
 * place from that category's getZhiyeList, then redraws both the category and job lists.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class CategoryClickListener(
    private val adapter: CategoryAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.jobList.clear();
        adapter.activity.selectedJobIndex = 0;
        adapter.activity.selectedCategoryIndex = position;
        adapter.activity.jobList.addAll(
            adapter.activity.categoryList[position]
                .getZhiyeList()
        );

        adapter.notifyDataSetChanged();
        adapter.activity.jobAdapter.notifyDataSetChanged();
    }
}
