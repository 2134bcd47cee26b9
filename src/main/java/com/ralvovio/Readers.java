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
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.animatable.AnimatableTextFrame;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.DocumentDataParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.SampleListParser;
import com.airbnb.lottie.parser.ScaleXYParser;
import com.airbnb.lottie.parser.ShapeDataParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public abstract class Readers {

    /**
     * Parses the stream with the default scale into a {@link PrimaryReader}.
     */
    static AnimatablePointValue createPrimaryReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        return new AnimatablePointValue(SampleListParser.parse(
            stream,
            opts,
            Utils.dpScale(),
            PointFParser.INSTANCE,
            true));
    }

    /**
     * Parses the stream, scaling values by {@code divisor}.
     */
    private static List readSamples(JsonReader stream, float divisor,
            LottieComposition base, Object sampleParser)
            throws IOException, EOFException {
        return SampleListParser.parse(stream, base, divisor, sampleParser, false);
    }

    /**
     * Parses the stream without scaling.
     */
    private static List readAll(JsonReader stream, LottieComposition base,
            Object sampleParser) throws IOException, EOFException {
        // A divisor of 1.0f is what makes this path unscaled; every other argument is forwarded as
        // given.
        return SampleListParser.parse(stream, base, 1.0f, sampleParser, false);
    }

    static AnimatableIntegerValue createSecondaryReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        // A ReadException or EOFException from parsing propagates to the caller, and no reader is
        // built in that case.
        return new AnimatableIntegerValue(readAll(stream, opts, IntegerParser.INSTANCE));
    }

    static AnimatableShapeValue createTertiaryReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        // Tertiary readers always use the default scale, while secondary readers go through
        // readAll and are never scaled.
        return new AnimatableShapeValue(readSamples(stream, Utils.dpScale(), opts, ShapeDataParser.INSTANCE));
    }

    /**
     * Creates a reader, scaling by the default scale only when {@code applyScale} is set.
     */
    public static AnimatableFloatValue createReader(JsonReader stream, LottieComposition opts,
            boolean applyScale) throws IOException, EOFException {
        // The int literal 1 widens to float, so applyScale false gives a divisor of 1.0, the same
        // as readAll.
        return new AnimatableFloatValue(
                readSamples(stream, applyScale ? Utils.dpScale() : 1, opts,
                        FloatParser.INSTANCE));
    }

    /**
     * Creates a reader with the default scale applied.
     */
    public static AnimatableFloatValue createDefaultReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        return createReader(stream, opts, true);
    }

    static AnimatableGradientColorValue createIndexedReader(JsonReader stream, LottieComposition opts,
            int indexType) throws IOException, EOFException {
        // A new IndexedValueParser is built on each call because it carries indexType; the other
        // factories reuse singleton parsers.
        return new AnimatableGradientColorValue(readAll(stream, opts, new GradientColorParser(indexType)));
    }

    static AnimatableScaleValue createTypedReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        return new AnimatableScaleValue(readAll(stream, opts, ScaleXYParser.INSTANCE));
    }

    static AnimatableColorValue createRawReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        return new AnimatableColorValue(readAll(stream, opts, ColorParser.INSTANCE));
    }

    static AnimatableTextFrame createListReader(JsonReader stream, LottieComposition opts)
            throws IOException, EOFException {
        // List readers use the default scale, like tertiary readers and readers built by
        // createDefaultReader.
        return new AnimatableTextFrame(readSamples(stream, Utils.dpScale(), opts, DocumentDataParser.INSTANCE));
    }
}
