/*
 * Builds the DataStore file path for a preferences name by appending ".preferences_pb"; for
 * example, "settings" becomes settings.preferences_pb.
 */
package com.ralvovio;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import java.io.File;

public abstract class PreferencesFiles {
  public static final File getPreferencesFile(Context context, String name) {
    return DataStoreFile.dataStoreFile(context, name + ".preferences_pb");
  }
}
