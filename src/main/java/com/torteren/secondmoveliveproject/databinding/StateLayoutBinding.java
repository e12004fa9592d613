/*
 * Wraps the root of state_layout, which must itself be a StateLayout, so bind only casts and
 * stores it.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.View;

import com.torteren.secondmoveliveproject.utils.StateLayout;

/**
 * state_layout.xml, whose root is the state view itself.
 */
public final class StateLayoutBinding {
    public final StateLayout stateLayout;

    private StateLayoutBinding(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    /**
     * The cast throws ClassCastException when view is not a StateLayout.
     */
    public static StateLayoutBinding bind(View view) {
        return new StateLayoutBinding((StateLayout) view);
    }
}
