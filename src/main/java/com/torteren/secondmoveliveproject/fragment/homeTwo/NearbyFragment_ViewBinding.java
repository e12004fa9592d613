/*
 * Connects a NearbyFragment to the views of its inflated layout. The constructor copies the list,
 * the refresh layout and the state layout out of the source view into the fragment's fields, and
 * unbind clears them again exactly once.
 */
package com.torteren.secondmoveliveproject.fragment.homeTwo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  /**
   * Each lookup throws an exception that names the field if the id is missing from source or its
   * view has another type.
   */
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    target.recy_fujinView = Utils.findRequiredViewAsType(source, R.id.recy_fujinView, "field 'recy_fujinView'", RecyclerView.class);
    target.smartrefreshlayout_nearby = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_nearby, "field 'smartrefreshlayout_nearby'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    NearbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_fujinView = null;
    target.smartrefreshlayout_nearby = null;
    target.stateLayout = null;
  }
}
