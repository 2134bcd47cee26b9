/*
 * Hosts the profile page MainMineFragment (in its layout), opened from the drawer header's user
 * area.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;

import com.ralvovio.Layouts;

public final class MineActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_mine);
    }
}
