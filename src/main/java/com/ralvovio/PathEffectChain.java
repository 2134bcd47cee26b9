package com.ralvovio;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Operations are stored in the order added, and applyTo replays them in reverse, so changing the
 * order of add calls changes the resulting path.
 */
public class PathEffectChain {
    private final List<com.ralvovio.PathOperation> effects;

    public PathEffectChain() {
        this.effects = new ArrayList<>();
    }

    void add(com.ralvovio.PathOperation pathEffect) {
        this.effects.add(pathEffect);
    }

    /** Applies the collected operations to the path, last added first. */
    public void applyTo(Path path) {
        for (int i = this.effects.size() - 1; i >= 0; i--) {
            com.ralvovio.PathUtils.apply(path, this.effects.get(i));
        }
    }
}
