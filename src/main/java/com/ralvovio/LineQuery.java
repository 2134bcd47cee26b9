/*
 * One subscription to load lines from: the line type it gives (9 = clash subscription,
 * 11-16 = loginless links), its url and the same url on the other hosts, tried in turn.
 */
package com.ralvovio;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class LineQuery {
    public static final Companion companion = new Companion();

    private final int type;
    private final String url;
    private final List<String> otherUrls;

    private LineQuery(int type, String url, List<String> otherUrls) {
        this.type = type;
        this.url = url;
        this.otherUrls = otherUrls;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getOtherUrls() {
        return otherUrls;
    }

    public static final class Companion {
        private Companion() {
        }

        public LineQuery create(int type, String url) {
            return createWithUrls(type, url, new ArrayList<>());
        }

        public LineQuery createWithUrls(int type, String url, List<String> otherUrls) {
            return new LineQuery(type, url, otherUrls == null ? new ArrayList<>() : otherUrls);
        }

        // The spare url, when not empty, is the one other url.
        public LineQuery createSimple(int type, String url, String spareUrl) {
            List<String> otherUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(spareUrl)) {
                otherUrls.add(spareUrl);
            }
            return createWithUrls(type, url, otherUrls);
        }
    }
}
