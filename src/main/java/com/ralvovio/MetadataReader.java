/*
 * Peeks ID3 tags at the head of an ExtractorInput and decodes only the first with Id3Decoder.
 * parseId3 reads each tag header into one reused buffer field, hands the first full tag to peekTag
 * and skips later tags by moving the peek position. peekTag copies the header already read, then
 * peeks the rest into an array that grows in steps. Concurrent calls on one instance would share
 * the buffer.
 */
package com.ralvovio;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

public final class MetadataReader {

    private final ParsableByteArray buffer = new ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH);

    /**
     * Reads back-to-back ID3 tags at the start of the input and returns the parsed first tag, or
     * null if none. Only peeks: afterwards the peek position sits just past all of those tags.
     */
    public Metadata parseId3(ExtractorInput input, Id3Decoder.FramePredicate frameFilter) throws IOException {
        Metadata metadata = null;
        int consumedLength = 0;
        while (true) {
            try {
                input.peekFully(buffer.getData(), 0, Id3Decoder.ID3_HEADER_LENGTH);
            } catch (EOFException e) {
                // Input ending before a full header ends the loop with the tags counted so far.
                break;
            }
            buffer.setPosition(0);
            if (buffer.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break;
            }
            // Skips the two version bytes and the flags byte of the ID3v2 header, leaving the four
            // size bytes.
            buffer.skipBytes(3);
            // A synchsafe int uses seven bits per byte, so size bytes 00 00 02 01 give 2*128+1 =
            // 257.
            int framesSize = buffer.readSynchSafeInt();
            // Rejects sizes whose sum with the header length would overflow an int.
            if (framesSize < 0 || framesSize > Integer.MAX_VALUE - Id3Decoder.ID3_HEADER_LENGTH) {
                break;
            }
            // With a 10-byte header, framesSize 257 gives tagSize 267.
            int tagSize = framesSize + Id3Decoder.ID3_HEADER_LENGTH;
            if (metadata == null) {
                // The buffer still holds the header just peeked, so peekTag copies it instead of
                // peeking it again.
                byte[] id3Data = peekTag(input, buffer.getData(), tagSize);
                metadata = new Id3Decoder(frameFilter).decode(id3Data, tagSize);
            } else {
                // The header was already peeked, so only the frame bytes remain to skip.
                input.advancePeekPosition(framesSize);
            }
            consumedLength += tagSize;
        }
        // Peeking did not move the read position; leave the peek position past the bytes counted.
        input.resetPeekPosition();
        input.advancePeekPosition(consumedLength);
        return metadata;
    }

    private static byte[] peekTag(ExtractorInput input, byte[] header, int tagSize) throws IOException {
        // The first array is capped at header plus 4096 bytes: tagSize 267 gives 267, tagSize
        // 100000 gives 4106.
        byte[] data = new byte[(int) Math.min(tagSize, Id3Decoder.ID3_HEADER_LENGTH + 4096L)];
        System.arraycopy(header, 0, data, 0, Id3Decoder.ID3_HEADER_LENGTH);
        int position = Id3Decoder.ID3_HEADER_LENGTH;
        while (position < tagSize) {
            if (position == data.length) {
                // Doubling up to tagSize: 4106 grows to 8212, then 16424, and so on until the last
                // step is clipped to tagSize.
                data = Arrays.copyOf(data, (int) Math.min(tagSize, 2L * data.length));
            }
            int length = data.length - position;
            input.peekFully(data, position, length);
            position += length;
        }
        return data;
    }
}
