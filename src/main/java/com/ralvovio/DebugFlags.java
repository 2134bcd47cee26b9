package com.ralvovio;

/**
 * Exposes a private static flag read-only through isEnabled.
 */
public abstract class DebugFlags {
   private static boolean enabled;
   
   public static boolean isEnabled() {
      return DebugFlags.enabled;
   }
}
