/*
 * Encodes objects to protobuf bytes with one shared encoder, built once when the class loads from
 * the generated encoder configuration.
 */
package com.ralvovio;

import com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoCodec {

  private static final ProtobufEncoder encoder =
      ProtobufEncoder.builder()
          .configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG)
          .build();

  public static byte[] encode(Object message) {
    return encoder.encode(message);
  }
}
