/*
 * Keeps an annotation's type, its value-argument map and its SourceElement source in final fields,
 * implementing the kotlin-reflect AnnotationDescriptor. The constructor rejects null for each of
 * the three, and each getter checks its field again before returning it. Both paths report through
 * throwNullArgument, which chooses the message and the exception type from a numeric code. The
 * qualified name comes from the kotlin-reflect AnnotationDescriptor default implementation, and
 * toString renders through DescriptorRenderer.FQ_NAMES_IN_TYPES.
 */
package com.ralvovio;

import java.util.Map;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class AnnotationDescriptor implements kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor {

    private final KotlinType annotationType;
    private final Map valueArguments;
    private final SourceElement source;

    public AnnotationDescriptor(KotlinType annotationType, Map valueArguments, SourceElement source) {
        if (annotationType == null) {
            throwNullArgument(0);
        }
        if (valueArguments == null) {
            throwNullArgument(1);
        }
        if (source == null) {
            throwNullArgument(2);
        }
        this.annotationType = annotationType;
        this.valueArguments = valueArguments;
        this.source = source;
    }

    /**
     * Always throws, so callers never continue past it. Codes 0 to 2 name a constructor parameter
     * and throw IllegalArgumentException. Codes 3 to 5 name a getter and throw
     * IllegalStateException. Example: code 1 fills args with valueArguments, the class path and
     * <init>, giving the message for parameter 'valueArguments'. Any other code reaches the
     * default branches and is reported like 0, as annotationType.
     */
    private static void throwNullArgument(int n) {
        String str = (n == 3 || n == 4 || n == 5)
            ? "@NotNull method %s.%s must not return null"
            : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        Object[] args = new Object[(n == 3 || n == 4 || n == 5) ? 2 : 3];
        switch (n) {
            case 1:
                args[0] = "valueArguments";
                break;
            case 2:
                args[0] = "source";
                break;
            case 3:
            case 4:
            case 5:
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotationDescriptorImpl";
                break;
            default:
                args[0] = "annotationType";
                break;
        }
        switch (n) {
            case 3:
                args[1] = "getType";
                break;
            case 4:
                args[1] = "getAllValueArguments";
                break;
            case 5:
                args[1] = "getSource";
                break;
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotationDescriptorImpl";
                break;
        }
        // Only the three-slot parameter message has a third placeholder, which is filled with the
        // method name <init>.
        if (!(n == 3 || n == 4 || n == 5)) {
            args[2] = "<init>";
        }
        String formatted = String.format(str, args);
        RuntimeException ex = ((n == 3 || n == 4 || n == 5) ? new IllegalStateException(formatted) : new IllegalArgumentException(formatted));
        throw ex;
    }

    @Override
    public KotlinType getType() {
        KotlinType annotationType = this.annotationType;
        if (annotationType == null) {
            throwNullArgument(3);
        }
        return annotationType;
    }

    @Override
    public FqName getFqName() {
        return kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor.DefaultImpls.getFqName(this);
    }

    @Override
    public Map getAllValueArguments() {
        Map map = this.valueArguments;
        if (map == null) {
            throwNullArgument(4);
        }
        return map;
    }

    @Override
    public SourceElement getSource() {
        SourceElement source = this.source;
        if (source == null) {
            throwNullArgument(5);
        }
        return source;
    }

    @Override
    public String toString() {
        return DescriptorRenderer.FQ_NAMES_IN_TYPES.renderAnnotation(this, null);
    }
}
