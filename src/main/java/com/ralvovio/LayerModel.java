package com.ralvovio;

import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.DropShadowEffect;
import java.util.List;

/** The parsed model of one layer: its shapes and its blur and drop-shadow effects (may be null). */
public class LayerModel {
    private final List shapes;
    private final BlurEffect blurEffect;
    private final DropShadowEffect dropShadowEffect;

    public LayerModel(List shapes, BlurEffect blurEffect, DropShadowEffect dropShadowEffect) {
        this.shapes = shapes;
        this.blurEffect = blurEffect;
        this.dropShadowEffect = dropShadowEffect;
    }

    public List getShapes() {
        return shapes;
    }

    public BlurEffect getBlurEffect() {
        return blurEffect;
    }

    public DropShadowEffect getDropShadowEffect() {
        return dropShadowEffect;
    }
}
