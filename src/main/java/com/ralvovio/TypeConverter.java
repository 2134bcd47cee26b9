/*
 * Rewrites a function type so that its return type moves into one extra trailing parameter, and
 * the new return type is nullable Any. The static initializer builds a single interface descriptor
 * once, and every convertType call reuses its type constructor.
 */
package com.ralvovio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class TypeConverter {
    /**
     * Built with the no-locks storage manager inside an empty package fragment of the shared
     * module; being private, it changes only in the static block below.
     */
    private static final ClassDescriptorBuilder sharedDescriptor = new ClassDescriptorBuilder(new EmptyPackageFragment(Modules.INSTANCE.getModule(), KnownNames.PACKAGE_NAME), ClassKind.INTERFACE, false, false, KnownNames.INTERFACE_NAME.shortName(), Signature.NONE, StorageManagers.NO_LOCKS);

    static {
        sharedDescriptor.setModifier(ModifierKind.ABSTRACT);
        sharedDescriptor.setVisibility(VisibilityValues.DEFAULT);
        sharedDescriptor.setTypeParameters(CollectionUtils.listOf(TypeParameterFactory.create(sharedDescriptor, AnnotationSet.Companion.empty(), false, VarianceKind.IN_VARIANCE, ClassName.identifier("T"), 0, StorageManagers.NO_LOCKS)));
        // Runs last, after the abstract modifier, default visibility and the single in-variant
        // parameter T are in place.
        sharedDescriptor.createTypeConstructor();
    }

    /**
     * Example: (A, B) -> R becomes (A, B, X<R>) -> Any?, where X is the shared descriptor's type,
     * keeping the input's annotations, receiver, context types and marked nullability.
     */
    public static final Bound convertType(Annotations type) {
        FunctionTypes.checkFunctionType(type);
        BuiltIns builtIns = TypeExtensions.getBuiltIns(type);
        AnnotationSet annotations = type.getAnnotations();
        Annotations receiverType = FunctionTypes.getReceiverType(type);
        List contextTypes = FunctionTypes.getContextTypes(type);
        Iterable projections = FunctionTypes.getParameterProjections(type);
        // Capacity comes from collectionSizeOrDefault on the projections, with 10 as the fallback.
        Collection arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(projections, 10));
        Iterator it = projections.iterator();
        while (it.hasNext()) {
            arrayList.add(((TypeProjection) it.next()).getType());
        }
        // Parameter types are extended by one extra type built on the shared descriptor, parameterized with the return type.
        return FunctionTypes.createFunctionType(builtIns, annotations, receiverType, contextTypes, CollectionUtils.plus(arrayList, ConstructorTypeFactory.simpleType(KotlinTypeRefiner.Companion.getDefault(), sharedDescriptor.getTypeConstructor(), CollectionUtils.listOf(TypeExtensions.asTypeProjection(FunctionTypes.getReturnType(type))), false, null, 16, null)), null, TypeExtensions.getBuiltIns(type).getNullableAnyType(), false, 128, null).withNullability(type.isMarkedNullable());
    }
}
