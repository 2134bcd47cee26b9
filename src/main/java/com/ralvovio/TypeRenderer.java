package com.ralvovio;

import java.lang.reflect.Type;

/**
 * Renders a type for WildcardTypeImpl: a class by its name with "[]" per array level, any other
 * type by its toString.
 */
abstract class TypeRenderer {
    static String render(Type type) {
        if (!(type instanceof Class)) {
            return type.toString();
        }
        Class cls = (Class) type;
        StringBuilder dims = new StringBuilder();
        while (cls.isArray()) {
            cls = cls.getComponentType();
            dims.append("[]");
        }
        return cls.getName() + dims;
    }
}
