/*
 * Holds integer attribute identifiers for card styling in public static fields that are not final,
 * so any code can reassign them and every later reader sees the new value.
 */
package com.ralvovio;

public abstract class CardAttrs {
    public static int cardBackgroundColor = 2130968747;

    public static int cardCornerRadius = 2130968748;

    public static int cardElevation = 2130968749;

    public static int cardMaxElevation = 2130968751;

    public static int cardPreventCornerOverlap = 2130968752;

    public static int cardUseCompatPadding = 2130968753;

    public static int cardViewStyle = 2130968754;

    public static int contentPadding = 2130968898;

    public static int contentPaddingBottom = 2130968899;

    public static int contentPaddingLeft = 2130968901;

    public static int contentPaddingRight = 2130968902;

    public static int contentPaddingTop = 2130968904;
}
