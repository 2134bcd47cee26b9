/*
 * Base of the profile page: draws the account views once the view exists, on resume and on the
 * sign-in and user-info events. The subclass registers on RxBus and carries the @Subscribe
 * handlers.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.view.View;

import com.ralvovio.Layouts;
import com.ralvovio.SignStatus;

public class MainBaseMineFragment extends ParentFragment {

    public MainBaseMineFragment() {
        this(Layouts.fragment_main_mine);
    }

    public MainBaseMineFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserViews();
    }

    /**
     * Fills the account views; subclasses draw them. Runs only while the view exists.
     */
    protected void refreshUserViews() {
    }

    public void onSignStatusChanged(SignStatus signStatus) {
        if (getView() != null) {
            refreshUserViews();
        }
    }

    public void onUserInfoUpdated(String str) {
        if (getView() != null) {
            refreshUserViews();
        }
    }
}
