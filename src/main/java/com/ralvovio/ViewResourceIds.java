/*
 * Holds one static int resource identifier, which code can reassign because it is non-final.
 */
package com.ralvovio;

public abstract class ViewResourceIds {
    public static int view_tree_lifecycle_owner = 2131362784;
}
