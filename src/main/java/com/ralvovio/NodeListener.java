package com.ralvovio;

import java.util.List;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Two entry points: adding a value callback for a property, and resolving a key path.
 */
public interface NodeListener {
    void addValueCallback(Object property, LottieValueCallback callback);

    void resolveKeyPath(KeyPath keyPath, int depth, List accumulator, KeyPath currentPartialKeyPath);
}
