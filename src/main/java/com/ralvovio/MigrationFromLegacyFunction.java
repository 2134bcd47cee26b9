/*
 * Kotlin function-reference object for LegacyMigrations.migrationFromLegacy, a suspend function
 * taking a Context. invoke casts its two arguments to Context and Continuation and forwards them
 * to the static function. The super call records arity 2, the owner class, the name and the JVM
 * signature for reflection.
 */
package com.ralvovio;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class MigrationFromLegacyFunction extends FunctionReferenceImpl implements Function2 {
    public static final MigrationFromLegacyFunction INSTANCE = new MigrationFromLegacyFunction();

    MigrationFromLegacyFunction() {
        super(2, LegacyMigrations.class, "migrationFromLegacy", "migrationFromLegacy(Landroid/content/Context;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);
    }

    public final Object migrateFromLegacy(Context p1, Continuation continuation) {
        return LegacyMigrations.migrationFromLegacy(p1, continuation);
    }

    @Override
    public Object invoke(Object context, Object continuation) {
        return migrateFromLegacy((Context) context, (Continuation) continuation);
    }
}
