package com.ralvovio;

import kotlin.jvm.functions.Function2;

/**
 * One implementation serves every listed arity interface, so it must accept any of those argument
 * counts.
 */
public interface MultiArgFunction extends ObservableSupplier, Mapper, ArityFunction2, ArityFunction3, ArityFunction4,
    ArityFunction5, ArityFunction6, ArityFunction7, ArityFunction8, ArityFunction9, ArityFunction10, ArityFunction11,
    Function2, ArityFunction13, ArityFunction14, ArityFunction15, ArityFunction16, ArityFunction17, ArityFunction18,
    ArityFunction19, ArityFunction20, ArityFunction21, ArityFunction22, ReflectiveCallable {
  /**
   * Static helpers that forward to call with zero to three arguments; each returns exactly what
   * call returns.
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
