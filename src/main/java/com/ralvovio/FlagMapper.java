package com.ralvovio;

import java.lang.reflect.Modifier;

/**
 * Describes modifier flags by their names ("public static", ...).
 */
abstract class FlagMapper {
    static String map(int flags) {
        return Modifier.toString(flags);
    }
}
