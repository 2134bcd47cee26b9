/*
 * Base fragment that gives the same loading, toast and login-gated action helpers as
 * ParentActivity, all through a StatusBarHelper built on the host activity. The helper is created
 * on first use, so these calls need the fragment to be attached.
 */
package com.ralvovio.demo.ui;

import com.ralvovio.LoadingView;
import com.ralvovio.StatusBarHelper;
import com.ralvovio.common.widget.BaseFragment;

import rx.functions.Action1;

public class ParentFragment extends BaseFragment implements LoadingView {
    private StatusBarHelper statusBarHelper;

    public ParentFragment() {
    }

    public ParentFragment(int i) {
        super(i);
    }

    private StatusBarHelper getStatusBarHelper() {
        if (this.statusBarHelper == null) {
            // requireActivity throws when the fragment is not attached.
            this.statusBarHelper = new StatusBarHelper(requireActivity());
        }
        return this.statusBarHelper;
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    public void onError(String str) {
        hideLoading();
        if (str != null) {
            showToast(str);
        }
    }

    @Override
    public void onShowLoading() {
        showLoading();
    }

    public void runOnUser(Action1 action1) {
        try {
            ((ParentActivity) requireActivity()).runOnUser(action1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideLoading() {
        getStatusBarHelper().hideLoading();
    }

    public boolean isLightStatusBar() {
        // Defaults to false, while ParentActivity defaults to true.
        return false;
    }

    public final void showLoading() {
        getStatusBarHelper().showLoading();
    }

    protected final void showToastInternal(String str) {
        getStatusBarHelper().showToast(str);
    }

    public final void showToast(int i) {
        showToastInternal(i);
    }

    public final void showToast(String str) {
        showToastInternal(str);
    }

    protected final void showToastInternal(int i) {
        getStatusBarHelper().showToast(i);
    }
}
