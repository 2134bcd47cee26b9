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

import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.MutableClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import kotlin.collections.CollectionsKt;

public abstract class TypeConverter {
    /**
     * Built with the no-locks storage manager inside an empty package fragment of the shared
     * module; being private, it changes only in the static block below.
     */
    private static final MutableClassDescriptor sharedDescriptor = new MutableClassDescriptor(new EmptyPackageFragmentDescriptor(ErrorUtils.INSTANCE.getErrorModule(), StandardNames.COROUTINES_PACKAGE_FQ_NAME), ClassKind.INTERFACE, false, false, StandardNames.CONTINUATION_INTERFACE_FQ_NAME.shortName(), SourceElement.NO_SOURCE, LockBasedStorageManager.NO_LOCKS);

    static {
        sharedDescriptor.setModality(Modality.ABSTRACT);
        sharedDescriptor.setVisibility(DescriptorVisibilities.PUBLIC);
        sharedDescriptor.setTypeParameterDescriptors(CollectionsKt.listOf(TypeParameterDescriptorImpl.createWithDefaultBound(sharedDescriptor, Annotations.Companion.getEMPTY(), false, Variance.IN_VARIANCE, Name.identifier("T"), 0, LockBasedStorageManager.NO_LOCKS)));
        // Runs last, after the abstract modifier, default visibility and the single in-variant
        // parameter T are in place.
        sharedDescriptor.createTypeConstructor();
    }

    /**
     * Example: (A, B) -> R becomes (A, B, X<R>) -> Any?, where X is the shared descriptor's type,
     * keeping the input's annotations, receiver, context types and marked nullability.
     */
    public static final SimpleType convertType(KotlinType type) {
        assert FunctionTypesKt.isSuspendFunctionType(type) : "This type should be suspend function type: " + type;
        KotlinBuiltIns builtIns = TypeUtilsKt.getBuiltIns(type);
        Annotations annotations = type.getAnnotations();
        KotlinType receiverType = FunctionTypesKt.getReceiverTypeFromFunctionType(type);
        List contextTypes = FunctionTypesKt.getContextReceiverTypesFromFunctionType(type);
        Iterable projections = FunctionTypesKt.getValueParameterTypesFromFunctionType(type);
        // Capacity comes from collectionSizeOrDefault on the projections, with 10 as the fallback.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(projections, 10));
        Iterator it = projections.iterator();
        while (it.hasNext()) {
            arrayList.add(((TypeProjection) it.next()).getType());
        }
        // Parameter types are extended by one extra type built on the shared descriptor, parameterized with the return type.
        return FunctionTypesKt.createFunctionType(builtIns, annotations, receiverType, contextTypes, CollectionsKt.plus(arrayList, KotlinTypeFactory.simpleType(TypeAttributes.Companion.getEmpty(), sharedDescriptor.getTypeConstructor(), CollectionsKt.listOf(TypeUtilsKt.asTypeProjection(FunctionTypesKt.getReturnTypeFromFunctionType(type))), false)), null, TypeUtilsKt.getBuiltIns(type).getNullableAnyType(), false).makeNullableAsSpecified(type.isMarkedNullable());
    }
}
