package com.ralvovio;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

public final class MatroskaExtractorFactory implements ExtractorProvider {

    @Override
    public final Extractor[] createExtractors() {
        return MatroskaExtractor.OooO0OO();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map headers) {
        // The URI and headers are not read here. The decision is handed to ExtractorFactories
        // along with this provider.
        return ExtractorFactories.createExtractors(this, uri, headers);
    }
}
