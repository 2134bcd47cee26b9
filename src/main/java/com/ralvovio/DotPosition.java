/*
 * Enum of three positions whose entries are also held in an EnumEntryList built from values().
 */
package com.ralvovio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    // Entries of this enum
    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(DotPosition.values());
}
