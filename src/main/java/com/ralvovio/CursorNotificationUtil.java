/*
 * Static pass-throughs to Cursor's own methods for reading or registering the list of URIs whose
 * changes notify the cursor.
 */
package com.ralvovio;

import android.content.ContentResolver;
import android.database.Cursor;

import java.util.List;

public abstract class CursorNotificationUtil {
   public static List getNotificationUris(final Cursor cursor) {
      return cursor.getNotificationUris();
   }
   
   public static void setNotificationUris(final Cursor cursor, final ContentResolver contentResolver, final List list) {
      cursor.setNotificationUris(contentResolver, list);
   }
}
