/*
 * Stream node whose kind is always Key, spanning the start and end marks passed up to the
 * superclass.
 */
package com.ralvovio;

public final class KeyedSetting extends AbstractStream {
   public KeyedSetting(DataSource startMark, DataSource endMark) {
      super(startMark, endMark);
   }

   @Override
   public AbstractStream.Kind getKind() {
      return AbstractStream.Kind.Key;
   }
}
