package com.ralvovio;

import java.util.LinkedHashMap;
import java.util.Map;

/** Makes the fresh mutable map a DataStore snapshot starts from. */
final class MapFactory {
    private MapFactory() {}

    static Map create() {
        return new LinkedHashMap();
    }
}
