package com.ralvovio;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawn contents of one shape group of a layer. Lottie turns shape models into contents only
 * for its own layers, so the contents here are those handed in with setContents.
 */
public class ContentGroup {
    private final String name;
    private final boolean hidden;
    private final List<Content> contents = new ArrayList<>();
    private final RectF childBounds = new RectF();

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup group, LottieComposition composition) {
        this.name = group.getName();
        this.hidden = group.isHidden();
    }

    /** Takes the contents drawn before and after this group's own. */
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        contents.clear();
        contents.addAll(contentsBefore);
        contents.addAll(contentsAfter);
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        for (Content content : contents) {
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(childBounds, parentMatrix, applyParents);
                outBounds.union(childBounds);
            }
        }
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        if (hidden) {
            return;
        }
        for (Content content : contents) {
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, parentMatrix, alpha);
            }
        }
    }

    /** Adds the partial key path of this group when the key path fully resolves to its name. */
    public void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath) {
        if (keyPath.fullyResolvesTo(name, depth)) {
            accumulator.add(currentPartialKeyPath.addKey(name));
        }
    }
}
