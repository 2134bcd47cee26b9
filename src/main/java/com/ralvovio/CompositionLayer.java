/*
 * Draws a set of child layers: drawLayer hands the canvas, parent matrix and alpha it receives to
 * each child's draw, unchanged and in list order, so the order of the list is the paint order.
 */
package com.ralvovio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import com.airbnb.lottie.LottieDrawable;
import java.util.List;

/** A layer that holds other layers and draws them in order. */
public class CompositionLayer extends BaseLayer {
    private final List<BaseLayer> layers;

    public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel, List<BaseLayer> layers) {
        super(lottieDrawable, layerModel);
        this.layers = layers;
    }

    @Override
    void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
        for (BaseLayer layer : layers) {
            layer.draw(canvas, parentMatrix, alpha);
        }
    }
}
