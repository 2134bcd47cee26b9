/*
 * Builds a binding from a BindingSource.Element using the given names, the element's parameters as
 * a list (or EmptyValues.empty() when there are none) and its flags mapped by FlagMapper.
 */
package com.ralvovio;

import kotlin.collections.CollectionsKt;

public final class ReflectiveConstructorBinding extends BindingBase {
    private final BindingSource.Element source;

    public ReflectiveConstructorBinding(BindingSource.Element element, String[] names) {
        super(names,
                element.getParameters().isEmpty() ? EmptyValues.empty() : CollectionsKt.toList(element.getParameters()), FlagMapper.map(element.getFlags()));
        this.source = element;
    }
}
