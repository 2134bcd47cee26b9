/*
 * Function adapter that casts its argument to KotlinType and hands it to TypeSupport.mapType; an
 * argument of any other type throws ClassCastException.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

class TypeMapper implements Function1 {

    public static final TypeMapper INSTANCE = new TypeMapper();

    public TypeMapper() {
    }

    @Override // com.ralvovio.Mapper
    public Object invoke(Object obj) {
        return TypeSupport.mapType((KotlinType) obj);
    }
}
