/*
 * Builds JVM descriptor strings for constructors, fields and methods through one shared instance.
 * Each parameter class is turned into a descriptor by getDesc and appended inside parentheses.
 * Constructors then get V, and methods get the descriptor of their return type.
 */
package com.ralvovio;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

final class SignatureBuilder {
  public static final SignatureBuilder INSTANCE;

  private SignatureBuilder() {
    super();
  }

  /**
   * For example, a constructor taking (int, String) yields "(ILjava/lang/String;)V".
   */
  public final String constructorDescriptor(Constructor constructor) {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    Iterator iterator = ArrayIteratorKt.iterator(constructor.getParameterTypes());
    while (iterator.hasNext()) {
      Class it = (Class) iterator.next();
      sb.append(ReflectClassUtilKt.getDesc(it));
    }
    sb.append(")V");
    return sb.toString();
  }

  public final String fieldDescriptor(Field field) {
    return ReflectClassUtilKt.getDesc(field.getType());
  }

  /**
   * For example, String get(int) yields "(I)Ljava/lang/String;"; with no parameters the
   * parentheses stay empty.
   */
  public final String methodDescriptor(Method method) {
    StringBuilder sb = new StringBuilder();
    sb.append("(");
    Iterator iterator = ArrayIteratorKt.iterator(method.getParameterTypes());
    while (iterator.hasNext()) {
      Class it = (Class) iterator.next();
      sb.append(ReflectClassUtilKt.getDesc(it));
    }
    sb.append(")").append(ReflectClassUtilKt.getDesc(method.getReturnType()));
    return sb.toString();
  }

  static {
    INSTANCE = new SignatureBuilder();
  }
}
