/*
 * Holds an empty Migration array and the migrationFromLegacy function reference. Both are created
 * once at class load, and each getter returns the same instance on every call.
 */
package com.ralvovio;

import androidx.room.migration.Migration;
import kotlin.reflect.KFunction;

public abstract class MigrationsHolder {
    private static final Migration[] emptyArray = new Migration[0];
    private static final KFunction migration = MigrationFromLegacyFunction.INSTANCE;

    public static final KFunction getMigration() {
        return migration;
    }

    public static final Migration[] getNoMigrations() {
        return emptyArray;
    }
}
