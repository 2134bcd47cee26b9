/*
 * A Content that can also hand out an android Path.
 */
package com.ralvovio;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

interface PathProvider extends Content {
    Path getPath();
}
