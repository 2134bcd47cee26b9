/*
 * Holds the app's string resource ids as plain static fields, read from the generated R.
 */
package com.ralvovio;

public abstract class StringRes2 {
    public static int shop_plan_cycle_month1 = R.string.shop_plan_cycle_month1;
    public static int shop_plan_cycle_month3 = R.string.shop_plan_cycle_month3;
    public static int shop_plan_cycle_month6 = R.string.shop_plan_cycle_month6;
    public static int shop_plan_cycle_month12 = R.string.shop_plan_cycle_month12;
    public static int shop_plan_cycle_month24 = R.string.shop_plan_cycle_month24;
}
