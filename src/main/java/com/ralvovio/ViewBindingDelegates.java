/*
 * Creates the property delegate that binds a fragment's view on first read.
 */
package com.ralvovio;

import androidx.fragment.app.Fragment;

import com.ralvovio.common.FragmentViewBindingDelegate;

import kotlin.jvm.functions.Function1;

public final class ViewBindingDelegates {
    private ViewBindingDelegates() {
    }

    public static FragmentViewBindingDelegate viewBinding(Fragment fragment, Function1 viewBindingFactory) {
        return new FragmentViewBindingDelegate(fragment, viewBindingFactory);
    }
}
