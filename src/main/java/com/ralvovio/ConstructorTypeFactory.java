package com.ralvovio;

import java.util.List;

/**
 * Builds Bound types from a constructor, arguments and nullability. Results are wrapped in
 * AttributedBound whenever the refiner is non-empty.
 */
public final class ConstructorTypeFactory {
   public static final ConstructorTypeFactory INSTANCE = new ConstructorTypeFactory();
   private static final Mapper nullMapper = NullMapper.INSTANCE;

   private ConstructorTypeFactory() {
   }

   public static final Bound simpleType(KotlinTypeRefiner refiner, TypeConstructor constructor, List arguments, boolean nullable) {
      // Mask 16 (0x10) makes the substitutor default to null.
      return createTypeInternal$default(refiner, constructor, arguments, nullable, null, 16, null);
   }

   public static final Bound createTypeFromAlias(TypeAlias alias, List arguments) {
      return new AliasExpander(AliasReportStrategy.DoNothing.INSTANCE, false)
            .expand(AliasExpansion.Companion.create(null, alias, arguments), KotlinTypeRefiner.Companion.getEmpty());
   }

   /**
    * The scope depends on the declaration kind. A type parameter uses its default type's scope. A
    * class uses its unsubstituted scope without arguments and a substituted one with them. An
    * alias gets an error scope, and an intersection constructor builds its own. Anything else
    * throws.
    */
   private final MemberScope computeMemberScope(TypeConstructor constructor, List arguments, TypeSubstitutor substitutor) {
      Classifier classifier = constructor.getDeclaration();
      MemberScope result;
      if (classifier instanceof TypeParameter) {
         result = ((TypeParameter) classifier).getDefaultType().getMemberScope();
      } else if (classifier instanceof ClassModel) {
         if (substitutor == null) {
            // With no substitutor given, the refiner of the classifier's module is used.
            substitutor = Descriptors.refinerOf(Descriptors.moduleOf(classifier));
         }

         result = arguments.isEmpty()
               ? ScopeResolver.unsubstitutedScope((ClassModel) classifier, substitutor)
               : ScopeResolver.substitutedScope((ClassModel) classifier, ConstructorSubstitution.Companion.create(constructor, arguments), substitutor);
      } else {
         if (!(classifier instanceof TypeAlias)) {
            if (!(constructor instanceof IntersectionConstructor)) {
               throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + constructor);
            }

            return ((IntersectionConstructor) constructor).createScope();
         }

         result = ErrorScopes.create(ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE, true, ((TypeAlias) classifier).getName().toString());
      }

      return result;
   }

   public static final Bound integerLiteralType(KotlinTypeRefiner refiner, IntegerLiteralConstructor constructor, boolean nullable) {
      return createLazyTypeScoped(refiner, constructor, CollectionUtils.emptyList(), nullable,
            ErrorScopes.create(ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true, "unknown integer literal type"));
   }

   public static final TypeWrapper commonSupertype(Bound lower, Bound upper) {
      // Equal bounds collapse to one type; otherwise the result is a flexible type from lower to
      // upper.
      if (Intrinsics.areEqual(lower, upper)) {
         return lower;
      }

      return new FlexibleBound(lower, upper);
   }

   /**
    * Returns null when there is no declaration or no replacement. An alias replacement gives a
    * finished type (first); any other replacement gives a refined constructor (second). Exactly
    * one field is non-null.
    */
   private final ResultPair findSubstitution(TypeConstructor constructor, TypeSubstitutor substitutor, List arguments) {
      Classifier declaration = constructor.getDeclaration();
      if (declaration != null) {
         Classifier replacement = substitutor.substitute(declaration);
         if (replacement != null) {
            if (replacement instanceof TypeAlias) {
               return new ResultPair(createTypeFromAlias((TypeAlias) replacement, arguments), null);
            }

            TypeConstructor refinedConstructor = replacement.getTypeConstructor().refine(substitutor);
            return new ResultPair(null, refinedConstructor);
         }
      }

      return null;
   }

   public static final Bound createTypeForClass(KotlinTypeRefiner refiner, ClassModel classModel, List arguments) {
      return createTypeInternal$default(refiner, classModel.getTypeConstructor(), arguments, false, null, 16, null);
   }

   public static final Bound createTypeInternal(KotlinTypeRefiner refiner, TypeConstructor constructor, List arguments, boolean nullable, TypeSubstitutor substitutor) {
      // Shortcut when the refiner is empty, there are no arguments and the type is not nullable:
      // the declaration's default type is returned and no scope is computed.
      if (refiner.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclaration() != null) {
         return constructor.getDeclaration().getDefaultType();
      }

      return createLazyType(refiner, constructor, arguments, nullable,
            INSTANCE.computeMemberScope(constructor, arguments, substitutor),
            new RefinedTypeMapper(constructor, arguments, refiner, nullable));
   }

   public static Bound createTypeInternal$default(KotlinTypeRefiner refiner, TypeConstructor constructor, List arguments, boolean nullable, TypeSubstitutor substitutor, int mask, Object marker) {
      // Bit 0x10 set means the substitutor was omitted, so null is passed.
      return createTypeInternal(refiner, constructor, arguments, nullable, (mask & 0x10) != 0 ? null : substitutor);
   }

   static final Bound refineType(TypeConstructor constructor, List arguments, KotlinTypeRefiner refiner, boolean nullable, TypeSubstitutor substitutor) {
      ResultPair result = INSTANCE.findSubstitution(constructor, substitutor, arguments);
      if (result == null) {
         return null;
      }

      Bound firstType = result.getFirst();
      if (firstType != null) {
         return firstType;
      }

      // Rebuilds the type with the substituted constructor, keeping the same arguments and
      // nullability.
      return createTypeInternal(refiner, result.getSecond(), arguments, nullable, substitutor);
   }

   public static final Bound createLazyType(KotlinTypeRefiner refiner, TypeConstructor constructor, List arguments, boolean nullable, MemberScope scope, Mapper refinement) {
      Bound immediateType = new SimpleBound(constructor, arguments, nullable, scope, refinement);
      return !refiner.isEmpty() ? new AttributedBound(immediateType, refiner) : immediateType;
   }

   public static final Bound createLazyTypeScoped(KotlinTypeRefiner refiner, TypeConstructor constructor, List arguments, boolean nullable, MemberScope scope) {
      // The mapper keeps the given scope, so refined copies reuse it instead of recomputing it.
      Bound immediateType = new SimpleBound(constructor, arguments, nullable, scope,
            new ScopedTypeMapper(constructor, arguments, refiner, nullable, scope));
      return !refiner.isEmpty() ? new AttributedBound(immediateType, refiner) : immediateType;
   }

   static final Bound refineScopedType(TypeConstructor constructor, List arguments, KotlinTypeRefiner refiner, boolean nullable, MemberScope scope, TypeSubstitutor substitutor) {
      ResultPair result = INSTANCE.findSubstitution(constructor, substitutor, arguments);
      if (result == null) {
         return null;
      }

      Bound firstType = result.getFirst();
      if (firstType != null) {
         return firstType;
      }

      // Keeps the original scope instead of computing one for the new constructor.
      return createLazyTypeScoped(refiner, result.getSecond(), arguments, nullable, scope);
   }

   private static final class ResultPair {
      private final Bound first;
      private final TypeConstructor second;

      public ResultPair(Bound first, TypeConstructor second) {
         this.first = first;
         this.second = second;
      }

      public final Bound getFirst() {
         return this.first;
      }

      public final TypeConstructor getSecond() {
         return this.second;
      }
   }
}
