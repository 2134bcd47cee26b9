/*
 * Implements a type-parameter descriptor whose type constructor, default type and upper bounds are
 * all built lazily through a StorageManager. The constructor rejects null arguments and registers
 * two lazy values. The first builds the inner TypeParameterTypeConstructor. The second builds a
 * SimpleType over that constructor whose member scope intersects the upper bounds. Upper bounds
 * are the inner constructor's supertypes, and it answers AbstractTypeConstructor's supertype hooks
 * by calling back into computeUpperBounds, processBoundsWithoutCycles and
 * reportSupertypeLoopError, so subclasses supply bounds and loop handling. Null arguments and null
 * results are turned into IllegalArgumentException or IllegalStateException by two code-numbered
 * helpers.
 */
package com.ralvovio;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorNonRootImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public abstract class AbstractTypeParameterDescriptor extends DeclarationDescriptorNonRootImpl implements TypeParameterDescriptor {

    /**
     * Type constructor bound to one enclosing descriptor. It takes no type parameters, is
     * denotable, and forwards supertype computation, cycle processing and loop reporting to that
     * descriptor.
     */
    private class TypeParameterTypeConstructor extends AbstractTypeConstructor {
        /**
         * Returned by getSupertypeLoopChecker; the outer constructor has already checked it
         * non-null before passing it in.
         */
        private final SupertypeLoopChecker supertypeLoopChecker;

        public TypeParameterTypeConstructor(StorageManager storageManager, SupertypeLoopChecker supertypeLoopChecker) {
            super(storageManager);
            
            // The null check runs only after super(storageManager) has received the value; code 0
            // falls into every default branch, so the message names parameter 'storageManager' of
            // <init>.
            if (storageManager == null) {
                throwConstructorNotNullViolation(0);
            }
            this.supertypeLoopChecker = supertypeLoopChecker;
        }

        private void throwConstructorNotNullViolation(int code) {
            boolean isReturnCheck = code == 1 || code == 2 || code == 3 || code == 4 || code == 5 || code == 8;
            String message = isReturnCheck
                    ? "@NotNull method %s.%s must not return null"
                    : "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            // The array length matches the placeholder count of the chosen message: two %s for
            // return checks, three for parameter checks.
            Object[] args = new Object[isReturnCheck ? 2 : 3];
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractTypeParameterDescriptor$TypeParameterTypeConstructor";
                    break;
                case 6:
                    args[0] = "type";
                    break;
                case 7:
                    args[0] = "supertypes";
                    break;
                case 9:
                    args[0] = "classifier";
                    break;
                default:
                    args[0] = "storageManager";
                    break;
            }
            switch (code) {
                case 1:
                    args[1] = "computeSupertypes";
                    break;
                case 2:
                    args[1] = "getParameters";
                    break;
                case 3:
                    args[1] = "getDeclarationDescriptor";
                    break;
                case 4:
                    args[1] = "getBuiltIns";
                    break;
                case 5:
                    args[1] = "getSupertypeLoopChecker";
                    break;
                case 8:
                    args[1] = "processSupertypesWithoutCycles";
                    break;
                default:
                    args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractTypeParameterDescriptor$TypeParameterTypeConstructor";
                    break;
            }
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    break;
                case 6:
                    args[2] = "reportSupertypeLoopError";
                    break;
                case 7:
                    args[2] = "processSupertypesWithoutCycles";
                    break;
                case 9:
                    args[2] = "isSameClassifier";
                    break;
                default:
                    args[2] = "<init>";
                    break;
            }
            String format = String.format(message, args);
            // Every path ends in a throw, so callers' return statements after a check run only
            // when the value was non-null.
            throw isReturnCheck ? new IllegalStateException(format) : new IllegalArgumentException(format);
        }

        @Override
        public ClassifierDescriptor getDeclarationDescriptor() {
            
            // The enclosing descriptor is itself the classifier this constructor stands for.
            ClassifierDescriptor descriptor = AbstractTypeParameterDescriptor.this;
            if (descriptor == null) {
                throwConstructorNotNullViolation(3);
            }
            return descriptor;
        }

        @Override
        public boolean isDenotable() {
            return true;
        }

        /**
         * Two constructors count as the same classifier only when the other classifier is a type
         * parameter that DescriptorEquivalenceForOverrides judges equivalent to the enclosing one;
         * the true flag is passed through unchanged.
         */
        @Override
        protected boolean isSameClassifier(ClassifierDescriptor classifier) {
            
            if (classifier == null) {
                throwConstructorNotNullViolation(9);
            }
            // Anything that is not a TypeParameterDescriptor is rejected before the comparison call is made.
            return (classifier instanceof TypeParameterDescriptor) && DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(AbstractTypeParameterDescriptor.this, (TypeParameterDescriptor) classifier, true);
        }

        @Override
        public KotlinBuiltIns getBuiltIns() {
            
            // Built-ins are resolved from the enclosing descriptor, not stored in this
            // constructor.
            KotlinBuiltIns builtIns = DescriptorUtilsKt.getBuiltIns(AbstractTypeParameterDescriptor.this);
            if (builtIns == null) {
                throwConstructorNotNullViolation(4);
            }
            return builtIns;
        }

        @Override
        protected Collection computeSupertypes() {
            
            // The supertypes of a type-parameter constructor are the parameter's upper bounds as
            // the subclass computes them, returned as the same list.
            List computeUpperBounds = AbstractTypeParameterDescriptor.this.computeUpperBounds();
            if (computeUpperBounds == null) {
                throwConstructorNotNullViolation(1);
            }
            return computeUpperBounds;
        }

        @Override
        protected KotlinType defaultSupertypeIfEmpty() {
            // Creates a new error type of kind CYCLIC_UPPER_BOUNDS on every call; nothing is
            // cached here.
            return ErrorUtils.createErrorType(ErrorTypeKind.CYCLIC_UPPER_BOUNDS);
        }

        @Override
        protected List processSupertypesWithoutCycles(List list) {
            
            if (list == null) {
                throwConstructorNotNullViolation(7);
            }
            // Delegates to the outer descriptor's overridable hook, whose default returns the
            // given list unchanged.
            List bounds = AbstractTypeParameterDescriptor.this.processBoundsWithoutCycles(list);
            if (bounds == null) {
                throwConstructorNotNullViolation(8);
            }
            return bounds;
        }

        @Override
        protected SupertypeLoopChecker getSupertypeLoopChecker() {
            
            SupertypeLoopChecker checker = this.supertypeLoopChecker;
            if (checker == null) {
                throwConstructorNotNullViolation(5);
            }
            return checker;
        }

        @Override
        protected void reportSupertypeLoopError(KotlinType type) {
            if (type == null) {
                throwConstructorNotNullViolation(6);
            }
            // Loop reports go to the outer descriptor's abstract method, so each subclass decides
            // how a loop is reported.
            AbstractTypeParameterDescriptor.this.reportSupertypeLoopError(type);
        }

        @Override
        public List getParameters() {
            
            // A type parameter takes no type arguments of its own, so the parameter list is the
            // shared immutable empty list.
            List emptyList = Collections.emptyList();
            if (emptyList == null) {
                throwConstructorNotNullViolation(2);
            }
            return emptyList;
        }

        @Override
        public String toString() {
            // Prints only the parameter name; a parameter named T prints as T.
            return AbstractTypeParameterDescriptor.this.getName().toString();
        }
    }

    private final Variance variance;
    private final StorageManager storageManager;
    private final int index;
    private final boolean reified;
    /**
     * Lazily created TypeParameterTypeConstructor, read only through getTypeConstructor, which
     * casts the value.
     */
    private final NotNullLazyValue typeConstructor;

    /**
     * Lazily created SimpleType for this parameter; building it reads getTypeConstructor, so the
     * first getDefaultType call may also create the type constructor.
     */
    private final NotNullLazyValue defaultType;

    private static void throwNotNullViolation(int code) {
        String exceptionMsg;
        switch (code) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                exceptionMsg = "@NotNull method %s.%s must not return null";
                break;
            default:
                exceptionMsg = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
        }

        int exceptionNumberOfArgs;
        switch (code) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                exceptionNumberOfArgs = 2;
                break;
            default:
                exceptionNumberOfArgs = 3;
                break;
        }

        // Two slots for return checks and three for parameter checks, matching the placeholder
        // count of the message chosen above.
        Object[] exceptionArgs = new Object[exceptionNumberOfArgs];

        String exceptionParam1Name;
        switch (code) {
            case 1:
                exceptionParam1Name = "containingDeclaration";
                break;
            case 2:
                exceptionParam1Name = "annotations";
                break;
            case 3:
                exceptionParam1Name = "name";
                break;
            case 4:
                exceptionParam1Name = "variance";
                break;
            case 5:
                exceptionParam1Name = "source";
                break;
            case 6:
                exceptionParam1Name = "supertypeLoopChecker";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                exceptionParam1Name = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractTypeParameterDescriptor";
                break;
            case 12:
                exceptionParam1Name = "bounds";
                break;
            default:
                exceptionParam1Name = "storageManager";
                break;
        }

        exceptionArgs[0] = exceptionParam1Name;
        String exceptionParam2Name;
        switch (code) {
            case 7:
                exceptionParam2Name = "getVariance";
                break;
            case 8:
                exceptionParam2Name = "getUpperBounds";
                break;
            case 9:
                exceptionParam2Name = "getTypeConstructor";
                break;
            case 10:
                exceptionParam2Name = "getDefaultType";
                break;
            case 11:
                exceptionParam2Name = "getOriginal";
                break;
            case 13:
                exceptionParam2Name = "processBoundsWithoutCycles";
                break;
            case 14:
                exceptionParam2Name = "getStorageManager";
                break;
            default:
                exceptionParam2Name = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractTypeParameterDescriptor";
                break;
        }

        exceptionArgs[1] = exceptionParam2Name;
        switch (code) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                break;
            case 12:
                exceptionArgs[2] = "processBoundsWithoutCycles";
                break;
            default:
                exceptionArgs[2] = "<init>";
                break;
        }

        exceptionMsg = String.format(exceptionMsg, exceptionArgs);
        RuntimeException exceptionToThrow;
        switch (code) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                exceptionToThrow = new IllegalStateException(exceptionMsg);
                break;
            default:
                exceptionToThrow = new IllegalArgumentException(exceptionMsg);
                break;
        }

        throw exceptionToThrow;
    }

    /**
     * The super call runs first, then reference arguments are checked in declaration order with
     * codes 0 to 6, so when several are null the earliest is reported. index and reified are
     * stored as given, with no range check.
     */
    protected AbstractTypeParameterDescriptor(StorageManager storageManager, DeclarationDescriptor containingDeclaration, Annotations annotations, Name name, Variance variance, boolean reified, int index, SourceElement source, SupertypeLoopChecker supertypeLoopChecker) {
        super(containingDeclaration, annotations, name, source);

        if (storageManager == null) {
            throwNotNullViolation(0);
        }
        if (containingDeclaration == null) {
            throwNotNullViolation(1);
        }
        if (annotations == null) {
            throwNotNullViolation(2);
        }
        if (name == null) {
            throwNotNullViolation(3);
        }
        if (variance == null) {
            throwNotNullViolation(4);
        }
        if (source == null) {
            throwNotNullViolation(5);
        }
        if (supertypeLoopChecker == null) {
            throwNotNullViolation(6);
        }
        this.variance = variance;
        this.reified = reified;
        this.index = index;
        // The constructor is built inside a supplier handed to storageManager.createLazyValue rather than
        // directly here. The supplier captures storageManager and supertypeLoopChecker, both
        // checked non-null above.
        this.typeConstructor = storageManager.createLazyValue(new Function0() {
            @Override
            public TypeConstructor invoke() {
                return new TypeParameterTypeConstructor(storageManager, supertypeLoopChecker);
            }
        });
        // The default type has no type arguments, and the false flag marks it as not nullable. Its
        // member scope is wrapped in a LazyScopeAdapter, so upper bounds are not computed until
        // the scope is first used.
        this.defaultType = storageManager.createLazyValue(new Function0() {
            @Override
            public SimpleType invoke() {
              return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(
                      TypeAttributes.Companion.getEmpty(),
                      AbstractTypeParameterDescriptor.this.getTypeConstructor(),
                      Collections.emptyList(),
                      false,
                      new LazyScopeAdapter(  new Function0(){
                          @Override
                          public MemberScope invoke() {
                              // The scope intersects the members of all upper bounds; the string
                              // is its label, e.g. "Scope for type parameter T".
                              return TypeIntersectionScope.Companion.create("Scope for type parameter " + name.asString(), AbstractTypeParameterDescriptor.this.getUpperBounds());
                          }
                      }));
            }
        });
        // Assigned after both lazy values are registered; their suppliers capture the constructor
        // parameter, not this field.
        this.storageManager = storageManager;
    }

    @Override
    public int getIndex() {
        return index;
    }


    
    @Override
    public final TypeConstructor getTypeConstructor() {
        // The cast assumes the stored supplier's result is a TypeConstructor; the supplier above builds a
        // TypeParameterTypeConstructor.
        TypeConstructor constructor = (TypeConstructor)this.typeConstructor.invoke();
        if (constructor == null) {
            throwNotNullViolation(9);
        }
        return constructor;
    }

    @Override
    public Variance getVariance() {
        Variance result = this.variance;
        if (result == null) {
            throwNotNullViolation(7);
        }
        return result;
    }


    
    @Override
    public SimpleType getDefaultType() {
        // The first call runs the defaultType supplier, which in turn calls getTypeConstructor;
        // later calls return the stored value.
        SimpleType type = (SimpleType)this.defaultType.invoke();
        if (type == null) {
            throwNotNullViolation(10);
        }
        return type;
    }

    @Override
    public boolean isReified() {
        return reified;
    }

    @Override
    public Object accept(DeclarationDescriptorVisitor visitor, Object data) {
        // Double dispatch: the visitor's type-parameter callback receives this descriptor and data
        // unchanged, and its result is returned as is.
        return visitor.visitTypeParameterDescriptor(this, data);
    }

    @Override
    public boolean isCapturedFromOuterDeclaration() {
        // Instances of this class always report that they are not captured from an outer
        // declaration.
        return false;
    }


    
    @Override
    public StorageManager getStorageManager() {
        StorageManager manager = this.storageManager;
        if (manager == null) {
            throwNotNullViolation(14);
        }
        return manager;
    }

    @Override
    public List getUpperBounds() {
        // Upper bounds are read as the type constructor's supertypes, which the inner constructor
        // derives from computeUpperBounds. The cast holds because typeConstructor's supplier only
        // creates TypeParameterTypeConstructor.
        List list = ((TypeParameterTypeConstructor) getTypeConstructor()).getSupertypes();
        if (list == null) {
            throwNotNullViolation(8);
        }
        return list;
    }

    /**
     * Default hook returns the bounds unchanged. Subclasses may override it to alter bounds but
     * must return non-null, or the inner constructor throws IllegalStateException with code 8.
     */
    protected List processBoundsWithoutCycles(List list) {
        
        if (list == null) {
            throwNotNullViolation(12);
        }
        if (list == null) {

            throwNotNullViolation(13);
        }
        return list;
    }



    /**
     * Narrows the superclass result to TypeParameterDescriptor, so a non-TypeParameterDescriptor original throws ClassCastException and a
     * null one throws IllegalStateException with code 11.
     */
    @Override
    public TypeParameterDescriptor getOriginal() {
        TypeParameterDescriptor original = (TypeParameterDescriptor) super.getOriginal();
        if (original == null) {

            throwNotNullViolation(11);
        }
        return original;
    }

    /**
     * Subclasses supply the declared upper bounds here; a null result makes the inner constructor
     * throw IllegalStateException with code 1.
     */
    protected abstract List computeUpperBounds();

    /**
     * Called by the inner constructor with a non-null type whenever it reports a supertype loop.
     */
    protected abstract void reportSupertypeLoopError(KotlinType type);
}
