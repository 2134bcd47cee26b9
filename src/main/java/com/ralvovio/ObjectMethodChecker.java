package com.ralvovio;

public abstract class ObjectMethodChecker {
    // True when the single parameter's type is java.lang.Object
    private static final boolean isEqualsOverride(JavaMethodInfo decl) {
        JavaParameterInfo parameter = (JavaParameterInfo) CollectionUtils.firstOrNull(decl.getValueParameters());
        JavaClassifierTypeInfo classifierType = null;
        JavaTypeInfo type;
        // A method with no parameters, or whose first parameter is not a classifier type, gives
        // false.
        if (parameter != null) {
            type = parameter.getType();
        } else {
            type = null;
        }
        if (type instanceof JavaClassifierTypeInfo) {
            classifierType = (JavaClassifierTypeInfo) type;
        }
        boolean result = false;
        if (classifierType == null) {
            return false;
        }
        JavaClassifierInfo classifier = classifierType.getClassifier();
        if (classifier instanceof JavaClassInfo) {
            QualifiedName fqName = ((JavaClassInfo) classifier).getFqName();
            // The fully qualified name is compared as a string, and a null name gives false.
            if (fqName != null && Equality.areEqual(fqName.asString(), "java.lang.Object")) {
                result = true;
            }
        }
        return result;
    }

    private static final boolean isObjectMethodOverride(JavaMethodInfo method) {
        String name = method.getName().asString();
        int hashCode = name.hashCode();
        // Each hash branch is confirmed by an exact name comparison, so a hash collision cannot
        // match the wrong name. Any other name gives false.
        if (hashCode != -1776922004) {
            if (hashCode != -1295482945) {
                if (hashCode == 147696667 && name.equals("hashCode")) {
                    // Both hashCode and toString count only when they take no parameters.
                    return method.getValueParameters().isEmpty();
                }
                return false;
            } else if (!name.equals("equals")) {
                return false;
            } else {
                return isEqualsOverride(method);
            }
        } else if (!name.equals("toString")) {
            return false;
        } else {
            return method.getValueParameters().isEmpty();
        }
    }

    public static final boolean isObjectMethod(JavaMemberInfo something) {
        // Only methods declared on interfaces are reported. Class members and non-method members
        // always give false.
        if (!something.getOwner().isInterface() || !(something instanceof JavaMethodInfo) || !isObjectMethodOverride((JavaMethodInfo) something)) {
            return false;
        }
        return true;
    }
}
