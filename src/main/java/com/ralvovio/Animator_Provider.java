package com.ralvovio;

import android.animation.ValueAnimator;

/** Gives the animator a view drives. */
public interface Animator_Provider {
    ValueAnimator getAnimator();
}
