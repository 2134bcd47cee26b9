/*
 * Base fragment that gives the same loading, toast and login-gated action helpers as
 * ParentActivity, all through a ToastLoadingHelper built on the host activity. The helper is
 * created on first use, so these calls need the fragment to be attached.
 */
package com.ralvovio.demo.ui;

import com.ralvovio.LoadingView;
import com.ralvovio.ToastLoadingHelper;
import com.ralvovio.common.widget.BaseFragment;

import rx.functions.Action1;

public class ParentFragment extends BaseFragment implements LoadingView {
    private ToastLoadingHelper toastLoadingHelper;

    public ParentFragment() {
    }

    public ParentFragment(int i) {
        super(i);
    }

    private ToastLoadingHelper getToastLoadingHelper() {
        if (this.toastLoadingHelper == null) {
            // requireActivity throws when the fragment is not attached.
            this.toastLoadingHelper = new ToastLoadingHelper(requireActivity());
        }
        return this.toastLoadingHelper;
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
        getToastLoadingHelper().hideLoading();
    }

    public boolean isLightStatusBar() {
        // Defaults to false, while ParentActivity defaults to true.
        return false;
    }

    public final void showLoading() {
        getToastLoadingHelper().showLoading();
    }

    protected final void showToastInternal(String str) {
        getToastLoadingHelper().showToast(str);
    }

    public final void showToast(int i) {
        showToastInternal(i);
    }

    public final void showToast(String str) {
        showToastInternal(str);
    }

    protected final void showToastInternal(int i) {
        getToastLoadingHelper().showToast(i);
    }
}
