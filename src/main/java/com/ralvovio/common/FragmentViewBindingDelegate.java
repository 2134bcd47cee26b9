/*
 * Binds a fragment's view once per view lifecycle: the first read binds requireView() with the
 * factory, later reads return the same binding until the view is destroyed.
 */
package com.ralvovio.common;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class FragmentViewBindingDelegate {
    private final Fragment fragment;
    private final Function1 viewBindingFactory;
    private ViewBinding binding;

    public FragmentViewBindingDelegate(Fragment fragment, Function1 viewBindingFactory) {
        this.fragment = fragment;
        this.viewBindingFactory = viewBindingFactory;
    }

    public ViewBinding getValue(Fragment thisRef, KProperty property) {
        if (binding != null) {
            return binding;
        }
        binding = (ViewBinding) viewBindingFactory.invoke(thisRef.requireView());
        fragment.getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                binding = null;
            }
        });
        return binding;
    }
}
