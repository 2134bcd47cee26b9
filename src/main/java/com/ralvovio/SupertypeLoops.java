package com.ralvovio;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * The supertype-loop steps of a type constructor (ReportLoopFunction, DisconnectLoopsFunction). The
 * hooks they use are protected in kotlin-reflect, so they are reached by reflection.
 */
final class SupertypeLoops {
    private SupertypeLoops() {}

    /** Tells the constructor that its supertype is part of a loop. */
    static Unit reportLoop(AbstractTypeConstructor constructor, KotlinType type) {
        call(constructor, "reportSupertypeLoopError", new Class[]{KotlinType.class}, type);
        return Unit.INSTANCE;
    }

    /** Cuts the loops out of the supertypes, falling back to the default supertype when none is left. */
    static Unit disconnectLoops(AbstractTypeConstructor constructor, Supertypes supertypes) {
        SupertypeLoopChecker checker = (SupertypeLoopChecker) call(constructor, "getSupertypeLoopChecker", new Class[0]);
        Collection result = checker.findLoopsInSupertypesAndDisconnect(constructor, supertypes.getAllSupertypes(),
                TypeConstructor::getSupertypes, type -> reportLoop(constructor, type));
        if (result.isEmpty()) {
            KotlinType fallback = (KotlinType) call(constructor, "defaultSupertypeIfEmpty", new Class[0]);
            result = fallback != null ? Collections.singletonList(fallback) : Collections.emptyList();
        }
        List list = result instanceof List ? (List) result : new ArrayList(result);
        supertypes.setSupertypesWithoutCycles((List) call(constructor, "processSupertypesWithoutCycles", new Class[]{List.class}, list));
        return Unit.INSTANCE;
    }

    private static Object call(AbstractTypeConstructor constructor, String name, Class[] types, Object... args) {
        try {
            Method method = AbstractTypeConstructor.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(constructor, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
