package com.ralvovio;

import android.graphics.Path;

/**
 * Adds a getPath accessor to what Provider3 already declares.
 */
interface PathProvider extends com.ralvovio.Provider3 {
    Path getPath();
}
