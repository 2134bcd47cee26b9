/*
 * Exposes a single resource id, fixed when the class initializes.
 */
package com.ralvovio;

public abstract class UpdateDialogIds {
   public static int app_update_dialog_update;
   
   static {
      UpdateDialogIds.app_update_dialog_update = 2131558454;
   }
}
