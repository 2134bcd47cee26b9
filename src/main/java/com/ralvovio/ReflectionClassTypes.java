package com.ralvovio;

import java.util.List;

/**
 * Resolves reflection classes by capitalized property name, using the built-ins scope first and
 * the resolver when that scope lacks the class.
 */
public final class ReflectionClassTypes {
    /**
     * Filled by the static block in a fixed order; getKClass2 relies on slot 0 holding the kClass
     * property.
     */
    static final ReflectedProperty[] reflectionProperties;
    public static final Companion companion = new Companion(null);
    private final MissingClassFactory resolver;
    private final LazyValue builtIns;
    private final PropertyClassResolver kClassHolder;
    private final PropertyClassResolver kPropertyHolder;
    private final PropertyClassResolver kProperty0Holder;
    private final PropertyClassResolver kProperty1Holder;
    private final PropertyClassResolver kProperty2Holder;
    private final PropertyClassResolver kMutableProperty0Holder;
    private final PropertyClassResolver kMutableProperty1Holder;
    private final PropertyClassResolver kMutableProperty2Holder;

    private static final class PropertyClassResolver {
        private final int index;

        public PropertyClassResolver(int arity) {
            this.index = arity;
        }

        // Resolves the class named after the property, with the held arity
        public final ClassInfo getValue(ReflectionClassTypes types, ReflectedProperty property) {
            // For example, property kProperty1 with index 2 looks up its capitalized name at arity
            // 2.
            return ReflectionClassTypes.resolveClassDescriptor(types, NameFormatter.capitalize(property.getName()), index);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only gives outside access to the
         * private one.
         */
        public Companion(ConstructorMarker marker) {
            this();
        }

        public final TypeInfo createKotlinType(Repository module) {
            // Returns null when the module has no kClass class, so callers must handle a missing
            // type.
            ClassInfo kClass = ClassFinder.findClass(module, BuiltinNames.FqNames.kClass);
            if (kClass == null) {
                return null;
            }
            // The single star argument fills the class's type parameter, obtained through
            // CollectionUtils.single.
            return TypeFactory.createType(TypeAttributeSet.DEFAULTS.empty(), kClass,
                    CollectionUtils.listOf(new StarTypeArgument(
                            (TypeParameterInfo) CollectionUtils.single(kClass.getTypeConstructor().getParameters()))));
        }
    }

    public ReflectionClassTypes(Repository module, MissingClassFactory notFoundClasses) {
        this.resolver = notFoundClasses;
        this.builtIns = LazyFactory.create(PublicationState.PUBLICATION, new BuiltInsInitializer(module));
        // Numbered holders use their trailing digit plus one as arity: kProperty1 gets 2 and
        // kMutableProperty2 gets 3. kClass and kProperty use 1.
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
     * A classifier that is missing or not a ClassInfo falls through to the resolver.
     */
    private final ClassInfo findClassDescriptor(String simpleName, int arity) {
        ClassName name = ClassName.of(simpleName);
        ClassifierInfo classifier = getBuiltIns().findClassifier(name, LookupSource.FROM_REFLECTION);
        ClassInfo descriptor = null;
        if (classifier instanceof ClassInfo) {
            descriptor = (ClassInfo) classifier;
        }
        if (descriptor != null) {
            return descriptor;
        }
        // The fallback key sits in the reflection package, and its argument list holds only the
        // arity, e.g. [2] for kProperty1.
        TypeRef classKey = new TypeRef(BuiltinNames.REFLECTION_PACKAGE, name);
        List<Integer> arguments = CollectionUtils.listOf(Integer.valueOf(arity));
        return this.resolver.resolveClass(classKey, arguments);
    }

    private final ScopeView getBuiltIns() {
        return (ScopeView) this.builtIns.getValue();
    }

    public final ClassInfo getKClass2() {
        return this.kClassHolder.getValue(this, reflectionProperties[0]);
    }

    static {
        // Slot order must match the indexes the getters read from reflectionProperties.
        ReflectedProperty[] properties = new ReflectedProperty[8];
        properties[0] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kClass", "getKClass()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[1] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kProperty", "getKProperty()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[2] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kProperty0", "getKProperty0()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[3] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kProperty1", "getKProperty1()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[4] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kProperty2", "getKProperty2()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[5] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kMutableProperty0", "getKMutableProperty0()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[6] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kMutableProperty1", "getKMutableProperty1()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        properties[7] = ReflectionRegistry.property(new PropertyReferenceStub(ReflectionClassTypes.class, "kMutableProperty2", "getKMutableProperty2()Lorg/jetbrains/kotlin/descriptors/ClassDescriptor;", 0));
        reflectionProperties = properties;
    }

    /**
     * Static bridge that lets PropertyClassResolver reach the private findClassDescriptor.
     */
    public static final ClassInfo resolveClassDescriptor(ReflectionClassTypes resolver, String fqName, int arity) {
        return resolver.findClassDescriptor(fqName, arity);
    }

    static final ScopeView resolveBuiltIns(Repository module) {
        return module.getPackage(BuiltinNames.REFLECTION_PACKAGE).getMemberScope();
    }
}
