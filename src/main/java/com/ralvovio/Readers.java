/*
 * Factory methods that parse a SourceReader into a sample list with SampleListParser, then wrap
 * the list in the reader type that matches the value parser used. Each factory picks a ValueParser
 * and a scale. The parser is a shared singleton, or a new IndexedValueParser for an index type.
 * The scale is the default from ScaleUtils, or 1.0 for none. Only createPrimaryReader passes true
 * as the last parse flag; the others go through readSamples or readAll, which pass false.
 */
package com.ralvovio;

import java.io.EOFException;
import java.util.List;

public abstract class Readers {

    /**
     * Parses the stream with the default scale into a {@link PrimaryReader}.
     */
    static PrimaryReader createPrimaryReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        return new PrimaryReader(SampleListParser.parse(
            stream,
            opts,
            ScaleUtils.defaultScale(),
            PrimaryValueParser.INSTANCE,
            true));
    }

    /**
     * Parses the stream, scaling values by {@code divisor}.
     */
    private static List readSamples(SourceReader stream, float divisor,
            ParseContext base, ValueParser sampleParser)
            throws ReadException, EOFException {
        return SampleListParser.parse(stream, base, divisor, sampleParser, false);
    }

    /**
     * Parses the stream without scaling.
     */
    private static List readAll(SourceReader stream, ParseContext base,
            ValueParser sampleParser) throws ReadException, EOFException {
        // A divisor of 1.0f is what makes this path unscaled; every other argument is forwarded as
        // given.
        return SampleListParser.parse(stream, base, 1.0f, sampleParser, false);
    }

    static SecondaryReader createSecondaryReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        // A ReadException or EOFException from parsing propagates to the caller, and no reader is
        // built in that case.
        return new SecondaryReader(readAll(stream, opts, SecondaryValueParser.INSTANCE));
    }

    static TertiaryReader createTertiaryReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        // Tertiary readers always use the default scale, while secondary readers go through
        // readAll and are never scaled.
        return new TertiaryReader(readSamples(stream, ScaleUtils.defaultScale(), opts, TertiaryValueParser.INSTANCE));
    }

    /**
     * Creates a reader, scaling by the default scale only when {@code applyScale} is set.
     */
    public static ScalableReader createReader(SourceReader stream, ParseContext opts,
            boolean applyScale) throws ReadException, EOFException {
        // The int literal 1 widens to float, so applyScale false gives a divisor of 1.0, the same
        // as readAll.
        return new ScalableReader(
                readSamples(stream, applyScale ? ScaleUtils.defaultScale() : 1, opts,
                        ScalableValueParser.INSTANCE));
    }

    /**
     * Creates a reader with the default scale applied.
     */
    public static ScalableReader createDefaultReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        return createReader(stream, opts, true);
    }

    static IndexedReader createIndexedReader(SourceReader stream, ParseContext opts,
            int indexType) throws ReadException, EOFException {
        // A new IndexedValueParser is built on each call because it carries indexType; the other
        // factories reuse singleton parsers.
        return new IndexedReader(readAll(stream, opts, new IndexedValueParser(indexType)));
    }

    static TypedReader createTypedReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        return new TypedReader(readAll(stream, opts, TypedValueParser.INSTANCE));
    }

    static RawReader createRawReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        return new RawReader(readAll(stream, opts, RawValueParser.INSTANCE));
    }

    static ListReader createListReader(SourceReader stream, ParseContext opts)
            throws ReadException, EOFException {
        // List readers use the default scale, like tertiary readers and readers built by
        // createDefaultReader.
        return new ListReader(readSamples(stream, ScaleUtils.defaultScale(), opts, ListValueParser.INSTANCE));
    }
}
