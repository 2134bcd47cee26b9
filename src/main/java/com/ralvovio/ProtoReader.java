/*
 * Reads a metadata header from a stream and, only when the header is compatible, parses a package
 * fragment from the rest of the stream. It returns the fragment, or null, paired with the header.
 */
package com.ralvovio;

import java.io.IOException;
import java.io.InputStream;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf;

public abstract class ProtoReader {
   // Reads the header, then the fragment only when the header is compatible; always closes the stream.
   public static final Pair readProto(final InputStream inputStream) throws IOException {
      Pair result;
      try {
         final BuiltInsBinaryVersion header = BuiltInsBinaryVersion.Companion.readFrom(inputStream);
         ProtoBuf.PackageFragment fragment;
         if (header.isCompatibleWithCurrentCompilerVersion()) {
            final kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry = kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite.newInstance();
            // Extensions are registered before parsing so the parser can recognize them in the
            // fragment.
            BuiltInsProtoBuf.registerAllExtensions(registry);
            fragment = ProtoBuf.PackageFragment.parseFrom(inputStream, registry);
         }
         else {
            fragment = null;
         }
         result = TuplesKt.to(fragment, header);
      }
      catch (final Throwable t) {
         // The throwable is handed to closeFinally while closing and is then rethrown, so closing
         // does not replace the original failure.
         try {
            throw t;
         }
         finally {
            CloseableKt.closeFinally(inputStream, t);
         }
      }
      // On success the stream is closed with no pending throwable.
      CloseableKt.closeFinally(inputStream, null);
      return result;
   }
}
