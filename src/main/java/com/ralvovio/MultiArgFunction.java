/*
 * Combines the Kotlin function interfaces of arity 0 through 22 with KCallable, so one object can
 * be invoked at any of those arities. The nested Invokers helpers forward zero to three arguments
 * to KCallable.call, which takes them as a varargs array.
 */
package com.ralvovio;

import kotlin.jvm.functions.*;
import kotlin.reflect.KCallable;

public interface MultiArgFunction extends Function0, Function1, Function2, Function3, Function4,
    Function5, Function6, Function7, Function8, Function9, Function10, Function11,
    Function12, Function13, Function14, Function15, Function16, Function17, Function18,
    Function19, Function20, Function21, Function22, KCallable {
  /**
   * Each helper passes its arguments in the order given, so o fills the first parameter, o1 the
   * second and o2 the third.
   */
  abstract class Invokers {

    public static Object callNoArgs(MultiArgFunction function) {
      return function.call();
    }

    public static Object callOneArg(MultiArgFunction function, Object o) {
      return function.call(o);
    }

    public static Object callTwoArgs(MultiArgFunction function, Object o, Object o1) {
      return function.call(o, o1);
    }

    public static Object callThreeArgs(MultiArgFunction function, Object o, Object o1, Object o2) {
      return function.call(o, o1, o2);
    }
  }
}
