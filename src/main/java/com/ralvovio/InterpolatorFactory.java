/*
 * Builds android.view.animation interpolators from Bézier control points or from a Path, always as
 * PathInterpolator objects. The public methods forward to PathInterpolatorHelper, whose static
 * methods are marked DoNotInline so that each platform constructor call stays in its own small
 * method.
 */
package com.ralvovio;

import android.graphics.Path;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.DoNotInline;

public abstract class InterpolatorFactory {

    abstract static class PathInterpolatorHelper {
        @DoNotInline
        static PathInterpolator createQuadraticPathInterpolator(float controlX, float controlY) {
            return new PathInterpolator(controlX, controlY);
        }

        @DoNotInline
        static PathInterpolator createCubicPathInterpolator(
                float controlX1, float controlY1, float controlX2, float controlY2) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }

        @DoNotInline
        static PathInterpolator createPathInterpolatorFromPath(Path path) {
            return new PathInterpolator(path);
        }
    }



    /**
     * The control points shape a cubic Bézier curve that runs from (0,0) to (1,1).
     */
    public static Interpolator createCubicBezierInterpolator(float controlX1, float controlY1, float controlX2, float controlY2) {
        return PathInterpolatorHelper.createCubicPathInterpolator(controlX1, controlY1, controlX2, controlY2);
    }

    /**
     * PathInterpolator needs a path that starts at (0,0), ends at (1,1) and gives one y for each
     * x; otherwise it throws IllegalArgumentException.
     */
    public static Interpolator createPathInterpolator(Path path) {
        return PathInterpolatorHelper.createPathInterpolatorFromPath(path);
    }


}
