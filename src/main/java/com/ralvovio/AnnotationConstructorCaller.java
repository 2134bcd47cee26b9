/*
 * Builds annotation instances by reflection from an argument array, pairing each argument with the
 * annotation method at the same index. The constructor derives three lists from the methods:
 * generic return types, which it exposes as parameter types; boxed return classes, used for
 * coercion; and declared defaults. parameterNames, methods and these lists must therefore line up
 * index by index. call checks the arguments, fills nulls from defaults only in CALL_BY_NAME mode,
 * coerces the rest, and hands a name-to-value map to createAnnotationInstance.
 */
package com.ralvovio;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.KotlinNothingValueException;

import java.lang.reflect.Member;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.calls.AnnotationConstructorCallerKt;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class AnnotationConstructorCaller implements Caller {

  private final Class javaClass;
  /**
   * Index i names args[i] and methods.get(i), and is the key for that argument in the final map.
   */
  private final List parameterNames;
  private final CallMode callMode;
  private final List methods;
  private final List genericReturnTypes;
  private final List returnTypes;
  /**
   * Holds each method's declared default, or null where it has none; only null arguments in
   * CALL_BY_NAME mode read it.
   */
  private final List defaultValues;

  public AnnotationConstructorCaller(Class javaClass, List parameterNames, CallMode callMode, Origin origin, List methods) {
    super();
    this.javaClass = javaClass;
    this.parameterNames = parameterNames;
    this.callMode = callMode;
    this.methods = methods;

    Iterable methodList = methods;
    ArrayList genericTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(methodList, 10));
    for (Method method : (Iterable<Method>) methodList) {
      genericTypes.add(method.getGenericReturnType());
    }
    this.genericReturnTypes = genericTypes;

    methodList = this.methods;
    ArrayList types = new ArrayList(CollectionsKt.collectionSizeOrDefault(methodList, 10));
    for (Method method : (Iterable<Method>) methodList) {
      Class returnType = method.getReturnType();
      // primitive return types are replaced by their boxed classes
      Class boxed = ReflectClassUtilKt.getWrapperByPrimitive(returnType);
      if (boxed != null) {
        returnType = boxed;
      }
      types.add(returnType);
    }
    this.returnTypes = types;

    methodList = this.methods;
    ArrayList defaults = new ArrayList(CollectionsKt.collectionSizeOrDefault(methodList, 10));
    for (Method method : (Iterable<Method>) methodList) {
      defaults.add(method.getDefaultValue());
    }
    this.defaultValues = defaults;

    // For example, names [] or [value] pass this check, while [value, size] leave size behind and
    // throw.
    if (this.callMode == CallMode.POSITIONAL_CALL && origin == Origin.JAVA) {
      Collection otherNames = CollectionsKt.minus(this.parameterNames, "value");
      if (!otherNames.isEmpty()) {
        throw new UnsupportedOperationException("Positional call of a Java annotation constructor is allowed only if there are no parameters or one parameter named \"value\". This restriction exists because Java annotations (in contrast to Kotlin)do not impose any order on their arguments. Use KCallable#callBy instead.");
      }
    }
  }

  @Override
  public List getParameterTypes() {
    // The declared parameter types are the annotation methods' generic return types, in method
    // order.
    return this.genericReturnTypes;
  }

  @Override public boolean isBoundInstanceCallWithValueClasses() {
    return Caller.DefaultImpls.isBoundInstanceCallWithValueClasses(this);
  }

  public void checkArguments(Object[] args) {
    Caller.DefaultImpls.checkArguments(this, args);
  }

  @Override
  public Member getMember() {
    return null;
  }

  @Override
  public Object call(Object[] args) {
    // Checks the argument count against getParameterTypes before the per-index list lookups below.
    this.checkArguments(args);
    Collection arguments = new ArrayList(args.length);
    int index = 0;
    for (Object arg : args) {
      Object item;
      // In CALL_BY_NAME a null marks an omitted argument and takes the method's default; a
      // positional null goes to coerce instead.
      if (arg == null && this.callMode == CallMode.CALL_BY_NAME) {
        item = this.defaultValues.get(index);
      } else {
        // For an int-returning method returnTypes holds Integer, so an argument of 5 is checked
        // against Integer rather than int.
        item = ReflectionUtils.coerce(arg, (Class) this.returnTypes.get(index));
      }
      // Null means either no default or a failed coercion; the KotlinNothingValueException is
      // reached only if throwArgumentError returns.
      if (item == null) {
        ReflectionUtils.throwArgumentError(index, (String) this.parameterNames.get(index), (Class) this.returnTypes.get(index));
        throw new KotlinNothingValueException();
      }
      arguments.add(item);
      index++;
    }

    // Each name in parameterNames is paired with the argument at its index.
    return AnnotationConstructorCallerKt.createAnnotationInstance(this.javaClass,
        MapsKt.toMap(CollectionsKt.zip(this.parameterNames, arguments)), this.methods);
  }

  @Override
  public Type getReturnType() {
    // The annotation class itself is reported as the type this caller produces.
    return this.javaClass;
  }

  public AnnotationConstructorCaller(Class javaClass, List parameterNames, CallMode callMode, Origin origin, List methods,
                                     int mask, DefaultConstructorMarker marker) throws NoSuchMethodException {
    this(javaClass, parameterNames, callMode, origin,
        resolveMethods(javaClass, parameterNames, methods, mask));
  }

  // Looks up the annotation's methods by parameter name when none were passed.
  private static List resolveMethods(Class javaClass, List parameterNames, List methods, int mask) throws NoSuchMethodException {
    // For names [value, size] with bit 0x10 set, this returns getDeclaredMethod("value") and
    // getDeclaredMethod("size"), in that order; an unknown name throws NoSuchMethodException.
    if ((mask & 0x10) != 0) {
      Iterable names = parameterNames;
      ArrayList resolved = new ArrayList(CollectionsKt.collectionSizeOrDefault(names, 10));
      for (String name : (Iterable<String>) names) {
        resolved.add(javaClass.getDeclaredMethod(name, new Class[0]));
      }
      return resolved;
    } else {
      return methods;
    }
  }

  /**
   * Only JAVA, combined with POSITIONAL_CALL, triggers the constructor's check on parameter names.
   */
  public static enum Origin {
    JAVA,
    KOTLIN;

    private static final EnumEntries entries;

    static {
      Origin[] all = new Origin[]{JAVA, KOTLIN};
      entries = EnumEntriesKt.enumEntries(all);
    }
  }

  /**
   * CALL_BY_NAME lets null arguments fall back to defaults; POSITIONAL_CALL coerces every
   * argument.
   */
  public static enum CallMode {
    CALL_BY_NAME,
    POSITIONAL_CALL;

    private static final EnumEntries entries;

    static {
      CallMode[] all = new CallMode[]{CALL_BY_NAME, POSITIONAL_CALL};
      entries = EnumEntriesKt.enumEntries(all);
    }
  }
}
