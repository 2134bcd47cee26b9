/*
 * Reads a metadata header from a stream and, only when the header is compatible, parses a package
 * fragment from the rest of the stream. It returns the fragment, or null, paired with the header.
 */
package com.ralvovio;

import java.io.InputStream;

public abstract class ProtoReader {
   // Reads the header, then the fragment only when the header is compatible; always closes the stream.
   public static final Pair readProto(final InputStream inputStream) {
      Pair result;
      try {
         final MetadataHeader header = MetadataHeader.Companion.readFrom(inputStream);
         PackageFragment fragment;
         if (header.isCompatible()) {
            final kotlin.reflect.jvm.internal.impl.protobuf.OooOO0 registry = kotlin.reflect.jvm.internal.impl.protobuf.OooOO0.OooO0Oo();
            // Extensions are registered before parsing so the parser can recognize them in the
            // fragment.
            ProtoRegistry.registerAllExtensions(registry);
            fragment = PackageFragment.parseFrom(inputStream, registry);
         }
         else {
            fragment = null;
         }
         result = Pairs.of(fragment, header);
      }
      catch (final Throwable t) {
         // The throwable is handed to closeFinally while closing and is then rethrown, so closing
         // does not replace the original failure.
         try {
            throw t;
         }
         finally {
            ResourceCloser.closeFinally(inputStream, t);
         }
      }
      // On success the stream is closed with no pending throwable.
      ResourceCloser.closeFinally(inputStream, null);
      return result;
   }
}
