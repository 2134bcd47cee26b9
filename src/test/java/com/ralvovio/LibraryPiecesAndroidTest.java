/*
 * Runs library pieces under Robolectric at SDK 35, so that their calls into Android classes such
 * as PointF, Uri and the application's receiver list work. Each test builds its input in memory,
 * calls one piece, and checks either the returned value or the side effect that the shadows
 * record. The json and input helpers turn a string or a byte array into the reader or extractor
 * input that a piece consumes. The tests share nothing but the Robolectric application object.
 */
package com.ralvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Library pieces whose calls need Android classes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibraryPiecesAndroidTest {

    /**
     * Encodes the text as UTF-8 and wraps it in an Okio buffered source. The JsonReader then reads
     * it the same way it would read an asset stream.
     */
    private static JsonReader json(String text) {
        return JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)))));
    }

    @Test
    public void md5IsLowercaseHex() {
        // The digest comes back as lowercase hex. An empty input gives an empty string, not the
        // digest of zero bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("", Md5Util.md5(""));
    }

    @Test
    public void readersParseStaticValues() throws Exception {
        LottieComposition composition = new LottieComposition();
        // The false flag keeps the value unscaled, so the static keyframe holds exactly 5. The
        // point parser below scales instead.
        AnimatableFloatValue unscaled = Readers.parseFloat(json("{\"k\": 5}"), composition, false);
        assertEquals(5f, (Float) ((Keyframe) unscaled.getKeyframes().get(0)).startValue, 0f);

        // parsePoint multiplies each coordinate by Utils.dpScale. For example, [2, 3] at a scale
        // of 2 becomes (4, 6), so the checks compare against that scale with a small tolerance.
        AnimatablePointValue point = Readers.parsePoint(json("{\"k\": [2, 3]}"), composition);
        PointF value = (PointF) ((Keyframe) point.getKeyframes().get(0)).startValue;
        assertEquals(2f * Utils.dpScale(), value.x, 0.001f);
        assertEquals(3f * Utils.dpScale(), value.y, 0.001f);
    }

    @Test
    public void metadataReaderOnlyPeeksTheId3Tags() throws Exception {
        // The same ten-byte tag is copied twice, to offsets 0 and 10 of a 25-byte buffer, and the
        // last five bytes stay zero.
        byte[] tag = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
        byte[] data = new byte[25];
        System.arraycopy(tag, 0, data, 0, 10);
        System.arraycopy(tag, 0, data, 10, 10);
        ByteArrayDataSource source = new ByteArrayDataSource(data);
        source.open(new DataSpec(Uri.EMPTY));
        DefaultExtractorInput input = new DefaultExtractorInput(source, 0, data.length);

        // parseId3 must only peek. The read position stays at 0 while the peek position ends at
        // 20, the end of the second tag, so a later reader still starts at the first byte.
        assertNotNull(new MetadataReader().parseId3(input, null));
        assertEquals(0, input.getPosition());
        assertEquals(20, input.getPeekPosition());
    }

    @Test
    public void decoderEventsReachTheListener() {
        List<String> events = new ArrayList<>();
        AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
                events.add("released " + decoderName);
            }

            @Override
            public void onAudioDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs,
                                                  long initializationDurationMs) {
                events.add("initialized " + decoderName + " " + initializedTimestampMs + " " + initializationDurationMs);
            }
        };
        // Each event object keeps its arguments, and invoke passes them to the matching listener
        // callback. EventTime is given as null. The list records call order, so released has to
        // come before initialized, exactly as invoked.
        new AudioDecoderReleasedEvent(null, "aac").invoke(listener);
        new AudioDecoderInitializedEvent(null, "aac", 7, 3).invoke(listener);
        assertEquals(List.of("released aac", "initialized aac 7 3"), events);
    }

    @Test
    public void networkMonitorStopsListeningOnStop() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkMonitor monitor = new NetworkMonitor(context, connected -> { });
        // The receiver count is taken before starting, instead of assuming zero. That way the
        // check holds even if the application has already registered receivers of its own.
        int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        // onStart must register exactly one receiver, and onStop must remove that same one.
        monitor.onStart();
        assertEquals(before + 1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        monitor.onStop();
        assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
    }

    /** The Matroska extractor (exoplayer-container at run time) claims an EBML header, not RIFF/WAVE. */
    @Test
    public void matroskaExtractorSniffsEbmlAndRefusesWave() throws Exception {
        // Only one extractor is expected. A fresh extractor is created for the WAVE check, so
        // nothing the first sniff left behind carries over.
        Extractor[] extractors = new MatroskaExtractorFactory().createExtractors();
        assertEquals(1, extractors.length);
        byte[] ebml = {0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x8B, 0x42, (byte) 0x82, (byte) 0x88,
                'm', 'a', 't', 'r', 'o', 's', 'k', 'a', 0x18, 0x53}; // the header, then a segment's id
        assertTrue(extractors[0].sniff(input(ebml)));
        // A RIFF header with four zero bytes, a WAVE marker and an fmt chunk name must be refused.
        byte[] wave = "RIFF\0\0\0\0WAVEfmt ".getBytes(StandardCharsets.US_ASCII);
        assertFalse(new MatroskaExtractorFactory().createExtractors()[0].sniff(input(wave)));
    }

    /**
     * Opens the source over the whole array and passes bytes.length as the known length, so sniff
     * reads from position 0 of a stream of known size.
     */
    private static DefaultExtractorInput input(byte[] bytes) throws Exception {
        ByteArrayDataSource source = new ByteArrayDataSource(bytes);
        source.open(new DataSpec(Uri.EMPTY));
        return new DefaultExtractorInput(source, 0, bytes.length);
    }
}
