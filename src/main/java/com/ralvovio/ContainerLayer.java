/*
 * Draws a layer made of shapes: the layer model's shapes are wrapped in one ShapeGroup named
 * "__container", held by a ContentGroup. Bounds, drawing and key-path resolution all go to that
 * group. Blur and drop-shadow effects fall back to the parent composition layer when this layer
 * has none of its own.
 */
package com.ralvovio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.BlurEffect;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.DropShadowEffect;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends BaseLayer {
   private final CompositionLayer parentLayer;
   private final ContentGroup contentGroup;

   ContainerLayer(LottieDrawable drawable, LayerModel layerModel, CompositionLayer compositionLayer, LottieComposition composition) {
      super(drawable, layerModel);
      this.parentLayer = compositionLayer;
      ShapeGroup group = new ShapeGroup("__container", layerModel.getShapes(), false);
      this.contentGroup = new ContentGroup(drawable, this, group, composition);
      // Both content lists are empty, so the group starts with no content from outside it.
      this.contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
   }

   @Override
   public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(bounds, parentMatrix, applyParents);
      // The base class fills in the bounds first. The content group then measures its shapes
      // against the inherited boundsMatrix rather than the caller's parentMatrix.
      this.contentGroup.getBounds(bounds, this.boundsMatrix, applyParents);
   }

   @Override
   void drawLayer(Canvas canvas, Matrix parentMatrix, int alpha) {
      // All drawing goes to the content group, with the caller's matrix and alpha unchanged.
      this.contentGroup.draw(canvas, parentMatrix, alpha);
   }

   @Override
   public BlurEffect getBlurEffect() {
      BlurEffect effect = super.getBlurEffect();
      if (effect != null) {
         return effect;
      }

      // This is reached only when this layer has no blur. The parent's effect may itself be null.
      return this.parentLayer.getBlurEffect();
   }

   @Override
   public DropShadowEffect getDropShadowEffect() {
      DropShadowEffect shadow = super.getDropShadowEffect();
      if (shadow != null) {
         return shadow;
      }

      // Same fallback as blur: the layer's own shadow wins, otherwise the parent's, which may be
      // null.
      return this.parentLayer.getDropShadowEffect();
   }

   @Override
   protected void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
      // Key paths resolve inside the shape contents, not against this layer.
      this.contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
   }
}
