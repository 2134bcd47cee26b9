/*
 * Root of the app's fragments: an optional layout id, a set-up hook run once the view exists,
 * a hook for each time the fragment becomes visible, and a refresh hook.
 */
package com.ralvovio.common.widget;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    public BaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentVisible();
        }
    }

    protected void onInitialize() {
    }

    protected void onFragmentVisible() {
    }

    public void refresh() {
    }
}
