/*
 * Builds Kotlin reflection descriptor types from a type constructor, its arguments, attributes and
 * nullability, and refines them. Plain types go through createTypeInternal, which picks a member
 * scope by classifier kind and wraps the result in a SimpleBound whose RefinedTypeMapper captures
 * the inputs for later refinement. Integer literal types instead carry a fixed error scope and a
 * ScopedTypeMapper, so refinement keeps that same scope. refineType and refineScopedType ask a
 * KotlinTypeRefiner, through findSubstitution, for a replacement classifier and then rebuild the
 * type around it. The class holds no mutable state.
 */
package com.ralvovio;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAliasExpander;
import kotlin.reflect.jvm.internal.impl.types.TypeAliasExpansion;
import kotlin.reflect.jvm.internal.impl.types.TypeAliasExpansionReportStrategy;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

/**
 * Builds SimpleType types from a constructor, arguments and nullability. Results are wrapped in
 * AttributedBound whenever the attributes are non-empty.
 */
public final class ConstructorTypeFactory {
   /**
    * Singleton that the static methods use to reach the private instance methods
    * computeMemberScope and findSubstitution.
    */
   public static final ConstructorTypeFactory INSTANCE = new ConstructorTypeFactory();
   private static final Function1 nullMapper = NullMapper.INSTANCE;

   private ConstructorTypeFactory() {
   }

   /**
    * No refiner is passed, so for a class classifier computeMemberScope falls back to the refiner
    * of the classifier's own module.
    */
   public static final SimpleType simpleType(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable) {
      // Mask 16 (0x10) makes the kotlinTypeRefiner default to null.
      return createTypeInternal$default(attributes, constructor, arguments, nullable, null, 16, null);
   }

   /**
    * Expansion problems go to the DO_NOTHING report strategy, so none are reported. The expanded
    * type always starts from empty attributes, whatever the caller holds.
    */
   public static final SimpleType createTypeFromAlias(TypeAliasDescriptor alias, List arguments) {
      return new TypeAliasExpander(TypeAliasExpansionReportStrategy.DO_NOTHING.INSTANCE, false)
            .expand(TypeAliasExpansion.Companion.create(null, alias, arguments), TypeAttributes.Companion.getEmpty());
   }

   /**
    * Picks the scope by classifier kind. A type parameter gives its default type's scope, and a
    * class gives a refined scope. An alias gives an error scope named after it, and a constructor
    * with no classifier but an intersection gives the intersection's own scope. Anything else
    * throws IllegalStateException.
    */
   private final MemberScope computeMemberScope(TypeConstructor constructor, List arguments, KotlinTypeRefiner kotlinTypeRefiner) {
      ClassifierDescriptor classifier = constructor.getDeclarationDescriptor();
      MemberScope result;
      if (classifier instanceof TypeParameterDescriptor) {
         result = ((TypeParameterDescriptor) classifier).getDefaultType().getMemberScope();
      } else if (classifier instanceof ClassDescriptor) {
         if (kotlinTypeRefiner == null) {
            // With no kotlinTypeRefiner given, the refiner of the classifier's module is used.
            kotlinTypeRefiner = DescriptorUtilsKt.getKotlinTypeRefiner(DescriptorUtils.getContainingModule(classifier));
         }

         // With no arguments no substitution is built. With arguments, for example a one-parameter
         // class and one argument, the constructor's parameter is mapped to that argument and the
         // members are substituted.
         result = arguments.isEmpty()
               ? ModuleAwareClassDescriptor.Companion.getRefinedUnsubstitutedMemberScopeIfPossible$descriptors((ClassDescriptor) classifier, kotlinTypeRefiner)
               : ModuleAwareClassDescriptor.Companion.getRefinedMemberScopeIfPossible$descriptors((ClassDescriptor) classifier, TypeConstructorSubstitution.Companion.create(constructor, arguments), kotlinTypeRefiner);
      } else {
         // A null classifier also reaches this branch, because instanceof is false for null.
         if (!(classifier instanceof TypeAliasDescriptor)) {
            if (!(constructor instanceof IntersectionTypeConstructor)) {
               throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + constructor);
            }

            // Returns straight away, bypassing result, because the intersection constructor builds
            // its own scope.
            return ((IntersectionTypeConstructor) constructor).createScopeForKotlinType();
         }

         // A type alias used directly as a constructor gets an error scope named after the alias
         // instead of real members.
         result = ErrorUtils.createErrorScope(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true, ((TypeAliasDescriptor) classifier).getName().toString());
      }

      return result;
   }

   /**
    * Integer literal types have no arguments and no real members. Their refinement callback is a
    * ScopedTypeMapper, so each refined copy reuses this error scope instead of recomputing one.
    */
   public static final SimpleType integerLiteralType(TypeAttributes attributes, IntegerLiteralTypeConstructor constructor, boolean nullable) {
      return createLazyTypeScoped(attributes, constructor, CollectionsKt.emptyList(), nullable,
            ErrorUtils.createErrorScope(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"));
   }

   /**
    * Intrinsics.areEqual is a null-safe equals. Equal bounds collapse to the single simple type;
    * different bounds become a flexible type ranging from lower to upper.
    */
   public static final UnwrappedType commonSupertype(SimpleType lower, SimpleType upper) {
      if (Intrinsics.areEqual(lower, upper)) {
         return lower;
      }

      return new FlexibleTypeImpl(lower, upper);
   }

   /**
    * Returns null when there is no declaration or no replacement. An alias replacement gives a
    * finished type (expandedType); any other replacement gives a refined constructor
    * (refinedConstructor). Exactly one field is non-null.
    */
   private final ResultPair findSubstitution(TypeConstructor constructor, KotlinTypeRefiner kotlinTypeRefiner, List arguments) {
      ClassifierDescriptor declaration = constructor.getDeclarationDescriptor();
      if (declaration != null) {
         // A null answer from the refiner means it has no replacement, and the method falls
         // through to return null.
         ClassifierDescriptor replacement = kotlinTypeRefiner.refineDescriptor(declaration);
         if (replacement != null) {
            if (replacement instanceof TypeAliasDescriptor) {
               return new ResultPair(createTypeFromAlias((TypeAliasDescriptor) replacement, arguments), null);
            }

            // The replacement's constructor is refined again with the same refiner before the
            // caller builds a type from it.
            TypeConstructor refinedConstructor = replacement.getTypeConstructor().refine(kotlinTypeRefiner);
            return new ResultPair(null, refinedConstructor);
         }
      }

      return null;
   }

   /**
    * Class types built here are always non-nullable and use the module's default refiner.
    */
   public static final SimpleType createTypeForClass(TypeAttributes attributes, ClassDescriptor classModel, List arguments) {
      return createTypeInternal$default(attributes, classModel.getTypeConstructor(), arguments, false, null, 16, null);
   }

   public static final SimpleType createTypeInternal(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable, KotlinTypeRefiner kotlinTypeRefiner) {
      // Shortcut when the attributes are empty, there are no arguments and the type is not
      // nullable: the declaration's default type is returned and no scope is computed.
      if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclarationDescriptor() != null) {
         return constructor.getDeclarationDescriptor().getDefaultType();
      }

      // The scope is computed eagerly, before the type object exists, so an unsupported classifier
      // throws here. RefinedTypeMapper keeps the constructor, arguments, attributes and
      // nullability so the type can be rebuilt later.
      return createLazyType(attributes, constructor, arguments, nullable,
            INSTANCE.computeMemberScope(constructor, arguments, kotlinTypeRefiner),
            new RefinedTypeMapper(constructor, arguments, attributes, nullable));
   }

   /**
    * The mask decides only the refiner. With mask 16, null is passed even if a refiner was
    * supplied; with mask 0 the supplied refiner is used. The marker argument is ignored.
    */
   public static SimpleType createTypeInternal$default(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable, KotlinTypeRefiner kotlinTypeRefiner, int mask, Object marker) {
      // Bit 0x10 set means the kotlinTypeRefiner was omitted, so null is passed.
      return createTypeInternal(attributes, constructor, arguments, nullable, (mask & 0x10) != 0 ? null : kotlinTypeRefiner);
   }

   /**
    * There are three outcomes. With no replacement the result is null. An alias replacement
    * returns its expansion as is, without the caller's attributes or nullability. Any other
    * replacement is rebuilt through createTypeInternal, and passing the refiner makes
    * computeMemberScope use it instead of the module default.
    */
   static final SimpleType refineType(TypeConstructor constructor, List arguments, TypeAttributes attributes, boolean nullable, KotlinTypeRefiner kotlinTypeRefiner) {
      ResultPair result = INSTANCE.findSubstitution(constructor, kotlinTypeRefiner, arguments);
      if (result == null) {
         return null;
      }

      SimpleType expandedType = result.getExpandedType();
      if (expandedType != null) {
         return expandedType;
      }

      return createTypeInternal(attributes, result.getRefinedConstructor(), arguments, nullable, kotlinTypeRefiner);
   }

   public static final SimpleType createLazyType(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable, MemberScope scope, Function1 refinement) {
      SimpleType immediateType = new SimpleBound(constructor, arguments, nullable, scope, refinement);
      // Only non-empty attributes cost a wrapper; otherwise the bare SimpleBound is returned.
      return !attributes.isEmpty() ? new AttributedBound(immediateType, attributes) : immediateType;
   }

   public static final SimpleType createLazyTypeScoped(TypeAttributes attributes, TypeConstructor constructor, List arguments, boolean nullable, MemberScope scope) {
      // The ScopedTypeMapper captures scope, so every refinement of this type keeps the same
      // member scope.
      SimpleType immediateType = new SimpleBound(constructor, arguments, nullable, scope,
            new ScopedTypeMapper(constructor, arguments, attributes, nullable, scope));
      return !attributes.isEmpty() ? new AttributedBound(immediateType, attributes) : immediateType;
   }

   /**
    * Same three outcomes as refineType, but the non-alias case reuses the given scope instead of
    * recomputing one. The refiner is used only to find the replacement.
    */
   static final SimpleType refineScopedType(TypeConstructor constructor, List arguments, TypeAttributes attributes, boolean nullable, MemberScope scope, KotlinTypeRefiner kotlinTypeRefiner) {
      ResultPair result = INSTANCE.findSubstitution(constructor, kotlinTypeRefiner, arguments);
      if (result == null) {
         return null;
      }

      SimpleType expandedType = result.getExpandedType();
      if (expandedType != null) {
         return expandedType;
      }

      return createLazyTypeScoped(attributes, result.getRefinedConstructor(), arguments, nullable, scope);
   }

   /**
    * Immutable holder for findSubstitution's result. Callers test expandedType first and use
    * refinedConstructor only when it is null.
    */
   private static final class ResultPair {
      private final SimpleType expandedType;
      private final TypeConstructor refinedConstructor;

      public ResultPair(SimpleType expandedType, TypeConstructor refinedConstructor) {
         this.expandedType = expandedType;
         this.refinedConstructor = refinedConstructor;
      }

      public final SimpleType getExpandedType() {
         return this.expandedType;
      }

      public final TypeConstructor getRefinedConstructor() {
         return this.refinedConstructor;
      }
   }
}
