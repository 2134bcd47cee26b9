package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/**
 * Bridge for com.ralvovio.Readers: Lottie's keyframe list parsing (KeyframesParser) and its value
 * parsers are package-private, so this public entry point hands the call on from inside the
 * package. valueParser must be one of Lottie's value parsers (FloatParser.INSTANCE, ...).
 */
public final class SampleListParser {
    private SampleListParser() {
    }

    @SuppressWarnings("unchecked")
    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              Object valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, (ValueParser<T>) valueParser, multiDimensional);
    }
}
