/*
 * Callback that receives a list of cues whenever they change.
 */
package com.ralvovio;

import java.util.List;

public interface CueListener {
    void onCues(List cues);
}
