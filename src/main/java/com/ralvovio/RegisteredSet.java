/*
 * Keeps one static insertion-ordered set; getEntries returns that instance itself, not a copy.
 */
package com.ralvovio;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class RegisteredSet {
  private static final Set entries= new LinkedHashSet();


public static final Set getEntries(){return entries;}

}
