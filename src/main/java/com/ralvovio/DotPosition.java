/*
 * Enum of three positions whose entries are also held in an EnumEntries built from values().
 */
package com.ralvovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    // Entries of this enum
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(DotPosition.values());
}
