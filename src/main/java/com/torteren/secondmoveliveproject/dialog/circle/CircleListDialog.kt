/*
 * Shows the given CircleBean list in a dialog. The constructor inflates the layout, builds the
 * dialog from its root view, and binds a vertical RecyclerView to a CircleListAdapter over that
 * list. Callers show the public dialog themselves and receive item events through setItemListener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

//频道列表
class CircleListDialog(context: AppCompatActivity,
                       circles: java.util.ArrayList<CircleBean>){
    private val activity: AppCompatActivity
    private val binding: CircleListBinding
    val dialog: AlertDialog
    private val adapter: CircleListAdapter

    init {
        activity = context
        binding = CircleListBinding.inflate(context.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.root, 20, true)
        adapter = CircleListAdapter(activity, circles)
        binding.rvCircle.setLayoutManager(LinearLayoutManager(activity))
        binding.rvCircle.setAdapter(adapter)

    }

    /**
     * The adapter already exists once the constructor returns, so this can be called at any time
     * afterwards; it replaces any listener set before.
     */
    fun setItemListener(listener: CircleListAdapter.OnItemListener) {
        adapter.onItemListener = listener
    }
}
