/*
 * Supplies one new MatroskaExtractor per request, whichever createExtractors overload is called.
 */
package com.ralvovio;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

public final class MatroskaExtractorFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] createExtractors() {
        // A fresh extractor is built on each call, so no two callers share one instance's parsing
        // state.
        return new Extractor[]{new MatroskaExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        // The URI and headers are not read here; the plain createExtractors decides.
        return createExtractors();
    }
}
