/*
 * Keeps an annotation's type, its value-argument map and its source Signature in final fields,
 * implementing AnnotationInfo. The constructor rejects null for each of the three, and each getter
 * checks its field again before returning it. Both paths report through throwNullArgument, which
 * chooses the message and the exception type from a numeric code. The qualified name comes from
 * the AnnotationInfo default implementation, and toString renders through Renderer.DEFAULT.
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

    public AnnotationDescriptor(KotlinType annotations, Map map, SourceElement signature) {
        if (annotations == null) {
            throwNullArgument(0);
        }
        if (map == null) {
            throwNullArgument(1);
        }
        if (signature == null) {
            throwNullArgument(2);
        }
        this.annotationType = annotations;
        this.valueArguments = map;
        this.source = signature;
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
        KotlinType annotations = this.annotationType;
        if (annotations == null) {
            throwNullArgument(3);
        }
        return annotations;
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
        SourceElement signature = this.source;
        if (signature == null) {
            throwNullArgument(5);
        }
        return signature;
    }

    @Override
    public String toString() {
        return DescriptorRenderer.FQ_NAMES_IN_TYPES.renderAnnotation(this, null);
    }
}
