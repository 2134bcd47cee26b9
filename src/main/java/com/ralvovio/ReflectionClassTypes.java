/*
 * Resolves kotlin.reflect class descriptors, such as KClass and KProperty, by simple name for one
 * module. A lookup first searches the lazily computed builtIns member scope. If that scope has no
 * class for the name, the lookup falls back to the NotFoundClasses resolver, passing the arity as
 * a one-element list. Each holder carries the arity for one name, and the static array of property
 * references supplies the name that the holder capitalizes. The Companion separately builds a
 * non-null KProperty type with a star projection.
 */
package com.ralvovio;

import java.util.List;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt;

public final class ReflectionClassTypes {
    /**
     * Filled by the static block in a fixed order; getKClass relies on slot 0 holding the kClass
     * property.
     */
    static final KProperty[] reflectionProperties;
    public static final Companion companion = new Companion(null);
    /**
     * Supplies a descriptor whenever the built-ins scope has no class for a name, so
     * findClassDescriptor does not return null from its own lookup.
     */
    private final NotFoundClasses resolver;
    /**
     * Computed with PUBLICATION mode: concurrent first calls may each run the initializer, but
     * every caller sees the one value that is published.
     */
    private final kotlin.Lazy builtIns;
    private final PropertyClassResolver kClassHolder;
    private final PropertyClassResolver kPropertyHolder;
    private final PropertyClassResolver kProperty0Holder;
    private final PropertyClassResolver kProperty1Holder;
    private final PropertyClassResolver kProperty2Holder;
    private final PropertyClassResolver kMutableProperty0Holder;
    private final PropertyClassResolver kMutableProperty1Holder;
    private final PropertyClassResolver kMutableProperty2Holder;

    /**
     * Pairs a fixed arity with the name of whichever property reference it is given, so one class
     * serves every reflect type.
     */
    private static final class PropertyClassResolver {
        private final int arity;

        public PropertyClassResolver(int arity) {
            this.arity = arity;
        }

        // Resolves the class named after the property, with the held arity
        public final ClassDescriptor getValue(ReflectionClassTypes types, KProperty property) {
            // For example, property kProperty1 with arity 2 looks up its capitalized name at arity
            // 2.
            return ReflectionClassTypes.resolveClassDescriptor(types, CapitalizeDecapitalizeKt.capitalizeAsciiOnly(property.getName()), arity);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Marker overload that only forwards to the private constructor; the static companion
         * field is created through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KotlinType createKotlinType(ModuleDescriptor module) {
            // Returns null when the module has no kProperty class, so callers must handle a missing
            // type.
            ClassDescriptor kPropertyClass = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.kProperty);
            if (kPropertyClass == null) {
                return null;
            }
            // The single star argument fills the class's type parameter, obtained through
            // CollectionsKt.single.
            return KotlinTypeFactory.simpleNotNullType(TypeAttributes.Companion.getEmpty(), kPropertyClass,
                    CollectionsKt.listOf(new StarProjectionImpl(
                            CollectionsKt.single(kPropertyClass.getTypeConstructor().getParameters()))));
        }
    }

    /**
     * Stores the resolver and defers the built-ins scope; nothing is resolved until a getter runs.
     */
    public ReflectionClassTypes(ModuleDescriptor module, NotFoundClasses notFoundClasses) {
        this.resolver = notFoundClasses;
        this.builtIns = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BuiltInsInitializer(module));
        // Each arity is the property's trailing digit plus one, or 1 when the name has no digit:
        // kProperty1 gets 2 and kMutableProperty2 gets 3.
        this.kClassHolder = new PropertyClassResolver(1);
        this.kPropertyHolder = new PropertyClassResolver(1);
        this.kProperty0Holder = new PropertyClassResolver(1);
        this.kProperty1Holder = new PropertyClassResolver(2);
        this.kProperty2Holder = new PropertyClassResolver(3);
        this.kMutableProperty0Holder = new PropertyClassResolver(1);
        this.kMutableProperty1Holder = new PropertyClassResolver(2);
        this.kMutableProperty2Holder = new PropertyClassResolver(3);
    }

    /**
     * A classifier that is missing or not a ClassDescriptor falls through to the resolver.
     */
    private final ClassDescriptor findClassDescriptor(String simpleName, int arity) {
        Name name = Name.identifier(simpleName);
        ClassifierDescriptor classifier = getBuiltIns().getContributedClassifier(name, NoLookupLocation.FROM_REFLECTION);
        ClassDescriptor descriptor = null;
        if (classifier instanceof ClassDescriptor) {
            descriptor = (ClassDescriptor) classifier;
        }
        if (descriptor != null) {
            return descriptor;
        }
        // The fallback id is the same simple name under the kotlin.reflect package; for getKClass
        // that means KClass with the count list [1].
        ClassId classKey = new ClassId(StandardNames.KOTLIN_REFLECT_FQ_NAME, name);
        List<Integer> arguments = CollectionsKt.listOf(Integer.valueOf(arity));
        return this.resolver.getClass(classKey, arguments);
    }

    private final MemberScope getBuiltIns() {
        return (MemberScope) this.builtIns.getValue();
    }

    public final ClassDescriptor getKClass() {
        // Slot 0 makes the holder capitalize kClass to KClass and resolve it with arity 1.
        return this.kClassHolder.getValue(this, reflectionProperties[0]);
    }

    static {
        // Each reference carries a property name and a getter signature; the holders read only the
        // name, through getName.
        KProperty[] properties = new KProperty[8];
        properties[0] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kClass", "getKClass()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[1] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kProperty", "getKProperty()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kProperty0", "getKProperty0()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kProperty1", "getKProperty1()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[4] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kProperty2", "getKProperty2()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[5] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kMutableProperty0", "getKMutableProperty0()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[6] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kMutableProperty1", "getKMutableProperty1()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[7] = Reflection.property1(new PropertyReference1Impl(ReflectionClassTypes.class, "kMutableProperty2", "getKMutableProperty2()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        reflectionProperties = properties;
    }

    /**
     * Static bridge to the private lookup, so that the nested holder class can call it with an
     * instance.
     */
    public static final ClassDescriptor resolveClassDescriptor(ReflectionClassTypes types, String simpleName, int arity) {
        return types.findClassDescriptor(simpleName, arity);
    }

    static final MemberScope resolveBuiltIns(ModuleDescriptor module) {
        return module.getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).getMemberScope();
    }
}
