/*
 * Attaches the views of a CommodityListFragment's layout to its fields, and later detaches them.
 * The constructor looks up each id in the inflated source view and stores the view in the matching
 * fragment field. unbind() sets the same fields back to null and forgets the fragment.
 * Construction comes before unbind, and unbind may run only once per binding.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommodityListFragment_ViewBinding implements Unbinder {
  private CommodityListFragment target;

  public CommodityListFragment_ViewBinding(CommodityListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted field name is used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", TextView.class);
    target.loadFailure = Utils.findRequiredViewAsType(source, R.id.load_failure, "field 'loadFailure'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.noDataContainer = Utils.findRequiredViewAsType(source, R.id.no_data_container, "field 'noDataContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommodityListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.btnReload = null;
    target.loadFailure = null;
    target.noData = null;
    target.noDataContainer = null;
  }
}
