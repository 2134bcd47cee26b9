/*
 * Holds nine public static int constants named after coordinator layout attributes; the fields are
 * not final, so any code can reassign them.
 */
package com.ralvovio;

public abstract class CoordinatorAttrs {

  public static int coordinatorLayoutStyle = 0x7f04014d;
  public static int keylines = 0x7f0402b0;
  public static int layout_anchor = 0x7f0402be;
  public static int layout_anchorGravity = 0x7f0402bf;
  public static int layout_behavior = 0x7f0402c0;
  public static int layout_dodgeInsetEdges = 0x7f0402f1;
  public static int layout_insetEdge = 0x7f0402fe;
  public static int layout_keyline = 0x7f0402ff;
  public static int statusBarBackground = 0x7f0404f7;
}
