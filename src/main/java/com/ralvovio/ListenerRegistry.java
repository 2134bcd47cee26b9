/*
 * Provides one lazily created registry holding a set of listeners.
 */
package com.ralvovio;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    private static volatile ListenerRegistry instance;
    private final Set listeners = new HashSet();

    ListenerRegistry(){}


  /**
   * The volatile read and the second check under the class lock make concurrent first calls share
   * one instance.
   */
  public static ListenerRegistry getInstance() {
    ListenerRegistry local = instance;
    if (local == null) {
      synchronized (ListenerRegistry.class) {
        local = instance;
        if (local == null) {
          local = new ListenerRegistry();
          instance = local;
        }
      }
    }
    return local;
  }

   /**
    * Returns a read-only view, not a copy, so later changes to the set show through it.
    */
   Set getListeners() {
     synchronized(listeners) {
       return Collections.unmodifiableSet(listeners);
     }
   }
}
