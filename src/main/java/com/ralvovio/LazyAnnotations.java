package com.ralvovio;

import java.util.Iterator;
import java.util.List;

public class LazyAnnotations implements AnnotationContainer {

    /**
     * PROPERTIES[0] names the "annotations" property and is passed with every lazy read, so it
     * must stay in step with getAnnotations2.
     */
    static final PropertyRef[] PROPERTIES = {ReflectionSupport.property(new PropertyRefImpl(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};

    private final LazyValue lazyAnnotations;

    public LazyAnnotations(Config2 storage, ObservableSupplier observableSupplier) {
        lazyAnnotations = storage.createLazyValue(observableSupplier);
    }

    /**
     * isEmpty and iterator both go through lazyAnnotations, so the list is fetched from the lazy
     * value on each call rather than kept in a field.
     */
    private final List getAnnotations2() {
        return (List) LazyValues.getValue(lazyAnnotations, this, PROPERTIES[0]);
    }

    @Override // com.ralvovio.AnnotationContainer
    public AnnotationInfo findAnnotation(QualifiedName name) {
        return AnnotationContainer.Defaults.findAnnotation(this, name);
    }

    @Override // com.ralvovio.AnnotationContainer
    public boolean isEmpty() {
        return getAnnotations2().isEmpty();
    }

    @Override
    public Iterator iterator() {
        return getAnnotations2().iterator();
    }

    @Override // com.ralvovio.AnnotationContainer
    public boolean hasAnnotation(QualifiedName name) {
        return AnnotationContainer.Defaults.hasAnnotation(this, name);
    }
}
