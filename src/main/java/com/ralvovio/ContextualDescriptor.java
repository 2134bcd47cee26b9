package com.ralvovio;

import kotlin.reflect.KClass;

/**
 * A descriptor that wraps another one: either a contextual one, which names the class whose
 * serializer a module supplies, or the nullable form of a type, which names none (null).
 */
public interface ContextualDescriptor extends TypeDescriptor2 {
    TypeDescriptor2 getOriginal();

    KClass getKClass();
}
