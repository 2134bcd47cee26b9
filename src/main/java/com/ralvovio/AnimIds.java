/*
 * Holds integer resource ids for the slide and rotate animations, each assigned once in the static
 * initializer and read as plain static fields.
 */
package com.ralvovio;

public abstract class AnimIds {
   public static int anim_no_slide;
   public static int anim_slide_in_right;
   public static int anim_slide_out_right;
   public static int plus_rotate_down;
   public static int plus_rotate_up;
   
   static {
      AnimIds.anim_no_slide = 2130771981;
      AnimIds.anim_slide_in_right = 2130771982;
      AnimIds.anim_slide_out_right = 2130771983;
      AnimIds.plus_rotate_down = 2130772022;
      AnimIds.plus_rotate_up = 2130772023;
   }
}
