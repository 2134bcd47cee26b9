package com.ralvovio.demo.ui;

import androidx.activity.ComponentActivity;

import com.ralvovio.BindingView;
import com.ralvovio.MainDrawerBinding;
import com.ralvovio.ObservableSupplier;

// Inflates the drawer layout binding and sets it as the activity's content view
public  final class ContentViewFactory implements ObservableSupplier {

    /**
     * The activity whose content view is replaced on invoke.
     */
    final ComponentActivity $activity;

    public ContentViewFactory(ComponentActivity componentActivity) {
        $activity = componentActivity;
    }

    @Override
    public final BindingView invoke() {
        BindingView binding = MainDrawerBinding.inflate($activity.getLayoutInflater());
        // Side effect: the activity's content is replaced by this binding's root.
        $activity.setContentView(binding.getRoot());
        return binding;
    }
}
