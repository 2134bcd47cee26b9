/*
 * Function object handed to ViewBindingDelegates.viewBinding in InviteFragment. Its invoke casts
 * the argument to View and binds it with FragmentInviteBinding.bind, and the single INSTANCE is
 * reused.
 */
package com.ralvovio.demo.ui;

import android.view.View;

import com.ralvovio.FragmentInviteBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        // Arity 1, with the bound class and method name passed as reference metadata.
        super(1, FragmentInviteBinding.class, "bind", "bind(Landroid/view/View;)Lcom/ralvovio/ui/databinding/FragmentInviteBinding;", 0);
    }

    public final FragmentInviteBinding bindView(View p0) {
        return FragmentInviteBinding.bind(p0);
    }

    @Override
    public Object invoke(Object o) {
        return bindView((View) o);
    }
}
