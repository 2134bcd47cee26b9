/*
 * Holds style resource ids for the base, default, dark and light card view variants, all assigned
 * once in the static initializer.
 */
package com.ralvovio;

public abstract class CardViewStyles {
   public static int Base_CardView;
   public static int CardView;
   public static int CardView_Dark;
   public static int CardView_Light;
   
   static {
      CardViewStyles.Base_CardView = 2132017313;
      CardViewStyles.CardView = 2132017581;
      CardViewStyles.CardView_Dark = 2132017582;
      CardViewStyles.CardView_Light = 2132017583;
   }
}
