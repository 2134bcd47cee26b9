/*
 * Shows the store screen by setting its layout in onCreate, adding nothing else.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;

import com.ralvovio.LayoutRes;

public final class StoreActivity extends ParentActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_store);
    }
}
