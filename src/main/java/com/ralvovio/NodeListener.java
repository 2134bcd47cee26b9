package com.ralvovio;

import java.util.List;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Callback with two events: a change on an object, and a dispatch between nodes.
 */
public interface NodeListener {
    void notifyChange(Object obj, LottieValueCallback change);

    void dispatch(KeyPath source, int index, List list, KeyPath target);
}
