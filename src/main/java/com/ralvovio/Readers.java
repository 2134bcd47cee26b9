/*
 * Parse methods that read a JsonReader into a keyframe list with SampleListParser, then wrap the
 * list in the animatable value type that matches the value parser used. Each method picks a value
 * parser and a scale. The parser is a shared singleton, or a new GradientColorParser for a point
 * count. The scale is the default from Utils.dpScale, or 1.0 for none. Only parsePoint passes true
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
     * Parses the stream with the default scale into an AnimatablePointValue.
     */
    static AnimatablePointValue parsePoint(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        return new AnimatablePointValue(SampleListParser.parse(
            stream,
            composition,
            Utils.dpScale(),
            PointFParser.INSTANCE,
            true));
    }

    /**
     * Parses the stream, scaling values by {@code scale}.
     */
    private static List readSamples(JsonReader stream, float scale,
            LottieComposition composition, Object sampleParser)
            throws IOException, EOFException {
        return SampleListParser.parse(stream, composition, scale, sampleParser, false);
    }

    /**
     * Parses the stream without scaling.
     */
    private static List readAll(JsonReader stream, LottieComposition composition,
            Object sampleParser) throws IOException, EOFException {
        // A scale of 1.0f is what makes this path unscaled; every other argument is forwarded as
        // given.
        return SampleListParser.parse(stream, composition, 1.0f, sampleParser, false);
    }

    static AnimatableIntegerValue parseInteger(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        // A ReadException or EOFException from parsing propagates to the caller, and no reader is
        // built in that case.
        return new AnimatableIntegerValue(readAll(stream, composition, IntegerParser.INSTANCE));
    }

    static AnimatableShapeValue parseShapeData(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        // Shape data always uses the default scale, while integers go through readAll and are
        // never scaled.
        return new AnimatableShapeValue(readSamples(stream, Utils.dpScale(), composition, ShapeDataParser.INSTANCE));
    }

    /**
     * Parses a float value, scaling by the default scale only when {@code isDp} is set.
     */
    public static AnimatableFloatValue parseFloat(JsonReader stream, LottieComposition composition,
            boolean isDp) throws IOException, EOFException {
        // The int literal 1 widens to float, so isDp false gives a scale of 1.0, the same as
        // readAll.
        return new AnimatableFloatValue(
                readSamples(stream, isDp ? Utils.dpScale() : 1, composition,
                        FloatParser.INSTANCE));
    }

    /**
     * Parses a float value with the default scale applied.
     */
    public static AnimatableFloatValue parseFloat(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        return parseFloat(stream, composition, true);
    }

    static AnimatableGradientColorValue parseGradientColor(JsonReader stream, LottieComposition composition,
            int points) throws IOException, EOFException {
        // A new GradientColorParser is built on each call because it carries points; the other
        // methods reuse singleton parsers.
        return new AnimatableGradientColorValue(readAll(stream, composition, new GradientColorParser(points)));
    }

    static AnimatableScaleValue parseScale(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        return new AnimatableScaleValue(readAll(stream, composition, ScaleXYParser.INSTANCE));
    }

    static AnimatableColorValue parseColor(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        return new AnimatableColorValue(readAll(stream, composition, ColorParser.INSTANCE));
    }

    static AnimatableTextFrame parseDocumentData(JsonReader stream, LottieComposition composition)
            throws IOException, EOFException {
        // Document data uses the default scale, like shape data and float values parsed by the
        // two-argument parseFloat.
        return new AnimatableTextFrame(readSamples(stream, Utils.dpScale(), composition, DocumentDataParser.INSTANCE));
    }
}
