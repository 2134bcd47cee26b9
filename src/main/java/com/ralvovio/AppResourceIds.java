/*
 * Public static int resource identifiers, left non-final, so code can reassign them at run time.
 */
package com.ralvovio;

public abstract class AppResourceIds {
    public static int ic_arrow_down_24dp = 2131231204;
    public static int preference_list_divider_material = 2131231434;
}
