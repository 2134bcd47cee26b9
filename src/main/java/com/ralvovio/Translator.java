/*
 * Turns panel values into display text (dates, panel HTML) and copies text to the clipboard.
 * One instance, reached as Translator.INSTANCE.
 */
package com.ralvovio;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Translator {
    public static final Translator INSTANCE = new Translator();

    private Translator() {
    }

    /**
     * "yyyy-MM-dd HH:mm" in the device's zone; no time gives "".
     */
    public String formatDate(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Panel content is HTML; it is shown as styled text. No content gives "".
     */
    public CharSequence formatText(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
