/*
 * Numbered enum of logging environments. getNumber returns the code stored by the constructor,
 * from 0 for UNKNOWN to 3 for PROD, not the ordinal.
 */
package com.ralvovio;

import com.google.firebase.encoders.json.NumberedEnum;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogEnvironment
   implements NumberedEnum {
   LOG_ENVIRONMENT_UNKNOWN(0),
   LOG_ENVIRONMENT_AUTOPUSH(1),
   LOG_ENVIRONMENT_STAGING(2),
   LOG_ENVIRONMENT_PROD(3);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int value;

   private LogEnvironment(int value) {
      this.value = value;
   }

   @Override
   public int getNumber() {
      return this.value;
   }
}
