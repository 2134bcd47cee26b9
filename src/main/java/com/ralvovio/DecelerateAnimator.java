/*
 * Builds a ValueAnimator that moves a float from 20 to 300 over 1000 ms with deceleration, wires
 * in the caller's listeners, and exposes it through Animator_Provider.
 */
package com.ralvovio;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public class DecelerateAnimator implements Animator_Provider {

    private ValueAnimator animator;

    DecelerateAnimator(
            ValueAnimator.AnimatorUpdateListener updateListener,
            Animator.AnimatorListener animationListener
    ) {
        // The animator is not started here; callers start it through getAnimator.
        animator = ValueAnimator.ofFloat(20f, 300f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(1000L);
        animator.addUpdateListener(updateListener);
        animator.addListener(animationListener);
    }

    @Override
    public ValueAnimator getAnimator() {
        return animator;
    }
}
