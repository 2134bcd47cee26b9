/*
 * STAND-IN for the panel's plan-feature icon service: the icon URL scheme is not part of this
 * app, so no feature has an icon URL and the image view shows its error drawable.
 */
package com.ralvovio;

public final class PlanImages {
    public static final PlanImages INSTANCE = new PlanImages();

    private PlanImages() {
    }

    public String getImageUrl(String featureId) {
        return null;
    }
}
