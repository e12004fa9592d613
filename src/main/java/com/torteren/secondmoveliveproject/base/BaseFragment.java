/*
 * Gives Java fragments one creation path. It inflates the layout from getLayoutId(), loads the
 * stored user, binds the views with ButterKnife, then calls initView() and initData().
 * onDestroyView releases the bindings. hideLoading forwards to whichever base activity hosts the
 * fragment.
 */
package com.torteren.secondmoveliveproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the Java fragments: inflates getLayoutId(), binds its views with ButterKnife, then runs
 * initView() and initData().
 */
public abstract class BaseFragment extends Fragment {
    public UserDataBean userDataBean;
    private Unbinder baseUnbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        userDataBean = UserDataManager.getDatabase(getActivity(), "USER_DATA_BEAN").getUserDataBeanDao().load();
        // Binding comes before initView, so the bound fields are usable there.
        baseUnbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    public void hideLoading() {
        // Hosts of neither base type are left alone.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        } else if (getActivity() instanceof BaseActivityNew) {
            ((BaseActivityNew) getActivity()).hideLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind throws, since a binding refuses to clear twice.
        baseUnbinder.unbind();
    }
}
