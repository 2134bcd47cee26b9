/*
 * Contract for receiving a stream's tracks. Each track is obtained as a TrackOutput by id and
 * type, and there are also calls for supplying a SeekMap and for marking the end of track
 * creation.
 */
package com.ralvovio;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public interface TrackSink {
    /**
     * NONE rejects every call with UnsupportedOperationException, so it fits only where none of
     * its methods will be called.
     */
    public static final TrackSink NONE =
            new TrackSink() {
                @Override
                public void endTracks() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public void seekMap(SeekMap seekMap) {
                    throw new UnsupportedOperationException();
                }

                @Override
                public TrackOutput track(int id, int type) {
                    throw new UnsupportedOperationException();
                }
            };

    void endTracks();

    void seekMap(SeekMap seekMap);

    TrackOutput track(int id, int type);
}
