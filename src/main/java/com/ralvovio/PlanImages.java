/*
 * The marks of a plan's content rows ("id-text", ContentAdapter): the panel's id "check" marks a
 * feature the plan has, "times" one it lacks. The address names the app's own drawable, so
 * ImageLoader (Glide) loads it.
 */
package com.ralvovio;

public final class PlanImages {
    public static final PlanImages INSTANCE = new PlanImages();

    private PlanImages() {
    }

    /** The address of the row's mark; null for an id it does not know. */
    public String getImageUrl(String featureId) {
        int mark;
        if ("check".equals(featureId)) {
            mark = DrawableRes.draw_vector_check;
        } else if ("times".equals(featureId)) {
            mark = DrawableRes.draw_vector_close;
        } else {
            return null;
        }
        return "android.resource://" + AppContext.getInstance().getContext().getPackageName() + "/" + mark;
    }
}
