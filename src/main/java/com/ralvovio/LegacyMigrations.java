package com.ralvovio;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The import of the proxy service's legacy profile database, which this app does not ship: there
 * is nothing to migrate, so it completes at once.
 */
abstract class LegacyMigrations {
    static Object migrationFromLegacy(Context context, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
