/*
 * Holds three dimension resource identifiers in public static fields that are not final.
 */
package com.ralvovio;

public abstract class DimenRes3 {
    public static int fab_size_mini = 2131165373;

    public static int fab_size_normal = 2131165374;

    public static int labels_text_size = 2131165391;
}
