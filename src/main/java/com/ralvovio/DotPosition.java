/*
 * Enum of three positions whose entries are also held in an EnumEntryList built from values().
 */
package com.ralvovio;

enum DotPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    // Entries of this enum
    private static final EnumEntryList lookup = EnumEntryFactory.create(DotPosition.values());
}
