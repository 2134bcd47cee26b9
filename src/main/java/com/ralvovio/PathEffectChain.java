/*
 * Gathers TrimPathContent entries and later trims a Path with each one through
 * Utils.applyTrimPathIfNeeded.
 */
package com.ralvovio;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

public class PathEffectChain {
    private final List<TrimPathContent> effects;

    public PathEffectChain() {
        this.effects = new ArrayList<>();
    }

    /**
     * Package-private and with no removal method, so the list only grows, and only from inside
     * com.ralvovio.
     */
    void add(TrimPathContent pathEffect) {
        this.effects.add(pathEffect);
    }

    /** Applies the collected operations to the path, last added first. */
    public void applyTo(Path path) {
        for (int i = this.effects.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, this.effects.get(i));
        }
    }
}
