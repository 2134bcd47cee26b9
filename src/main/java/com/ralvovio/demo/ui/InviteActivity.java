/*
 * Shows the invite screen by setting the activity_invite layout, with no further logic.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;

import com.ralvovio.LayoutRes;

public final class InviteActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_invite);
    }
}
