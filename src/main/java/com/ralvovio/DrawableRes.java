/*
 * Holds the app's drawable resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class DrawableRes {
    public static int draw_vector_check = R.drawable.draw_vector_check;
    public static int draw_vector_close = R.drawable.draw_vector_close;
    public static int transparent = R.drawable.transparent;
}
