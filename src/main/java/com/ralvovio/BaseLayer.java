package com.ralvovio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.parser.DropShadowEffect;
import java.util.List;

/**
 * A drawing layer of an animation (lottie's own base layer cannot be extended from here): it
 * keeps its model, measures from the parent matrix and draws through drawLayer.
 */
public abstract class BaseLayer {
    protected final LottieDrawable lottieDrawable;
    protected final LayerModel layerModel;
    protected final Matrix boundsMatrix = new Matrix();

    BaseLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        drawLayer(canvas, parentMatrix, alpha);
    }

    abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha);

    public BlurEffect getBlurEffect() {
        return layerModel.getBlurEffect();
    }

    public DropShadowEffect getDropShadowEffect() {
        return layerModel.getDropShadowEffect();
    }

    protected void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
    }
}
