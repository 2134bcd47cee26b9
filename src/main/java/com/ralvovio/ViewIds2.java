/*
 * Holds integer view ids under names such as left, up, start and mini, all assigned in the static
 * initializer. The fields are public and not final, so they stay writable after the class loads.
 */
package com.ralvovio;

public abstract class ViewIds2 {
   public static int down;
   public static int end;
   public static int fab_label;
   public static int left;
   public static int marquee;
   public static int middle;
   public static int mini;
   public static int none;
   public static int normal;
   public static int right;
   public static int start;
   public static int up;
   
   static {
      ViewIds2.down = 2131362174;
      ViewIds2.end = 2131362191;
      ViewIds2.fab_label = 2131362249;
      ViewIds2.left = 2131362369;
      ViewIds2.marquee = 2131362390;
      ViewIds2.middle = 2131362420;
      ViewIds2.mini = 2131362421;
      ViewIds2.none = 2131362473;
      ViewIds2.normal = 2131362474;
      ViewIds2.right = 2131362544;
      ViewIds2.start = 2131362636;
      ViewIds2.up = 2131362776;
   }
}
