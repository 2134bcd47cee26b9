/*
 * Callback that receives a single long time value through onTime.
 */
package com.ralvovio;

public interface TimeListener extends BaseCallback {
    void onTime(long time);
}
