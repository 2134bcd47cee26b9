/*
 * Contract for a named store that accepts, validates and transforms map records and can report a
 * snapshot.
 */
package com.ralvovio;

import java.util.LinkedHashMap;
import java.util.Map;

public interface DataStore {
   boolean accepts(Map record);

   void reset();

   boolean validate(Map record);

   Map transform(Map record);

   String getName();

   Map getSnapshot();

   public abstract static class DataStoreUtil {
      /**
       * Builds the snapshot by passing a new LinkedHashMap through the store's own
       * transform.
       */
      public static Map snapshotOf(DataStore dataStore) {
         return dataStore.transform(new LinkedHashMap());
      }
   }
}
