/*
 * Starts an activity with extras given as (name, value) pairs.
 */
package com.ralvovio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public abstract class ActivityNavigator {

    /**
     * Each pair becomes an Intent extra keyed by its first element. The value's runtime type picks
     * the putExtra overload, tested in the order below, so a value that is both Parcelable and
     * Serializable goes in as Parcelable. A value that matches none of the types, null included,
     * is skipped without error.
     */
    public static void start(Context context, Class<?> activity, Pair<String, ?>[] extras) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> extra : extras) {
            Object value = extra.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(extra.getFirst(), (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(extra.getFirst(), (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getFirst(), (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(extra.getFirst(), (String) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(extra.getFirst(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(extra.getFirst(), (Serializable) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(extra.getFirst(), (Bundle) value);
            }
        }
        // A context that is not an Activity, such as the application context, has no task to start
        // into, so FLAG_ACTIVITY_NEW_TASK is added; Android refuses the start from such a context
        // without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
