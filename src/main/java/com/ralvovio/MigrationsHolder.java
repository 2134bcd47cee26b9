package com.ralvovio;

public abstract class MigrationsHolder {
    /**
     * A zero-length array has no slots to write, so one shared instance serves every caller.
     */
    private static final DataMigrationStep[] emptyArray = new DataMigrationStep[0];
    private static final CallableRef migration = MigrationFromLegacyFunction.INSTANCE;

    public static final CallableRef getMigration() {
        return migration;
    }

    public static final DataMigrationStep[] getNoMigrations() {
        return emptyArray;
    }
}
