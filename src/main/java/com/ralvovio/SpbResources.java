/*
 * Exposes one color resource id, set in the static initializer.
 */
package com.ralvovio;

public abstract class SpbResources {
   public static int spb_default_color;
   
   static {
      SpbResources.spb_default_color = 2131100582;
   }
}
