/*
 * Text formatting for the screens: prices with two decimals, timestamps, feature names, panel
 * HTML, traffic sizes; and copying text to the clipboard.
 */
package com.ralvovio;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Translator {
    public static final Translator INSTANCE = new Translator();

    private Translator() {
    }

    /**
     * The amount with two decimals, rounded half-up, without a sign: 12.345 gives "12.35".
     */
    public String formatPrice(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * formatPrice for numeric text; other text is returned unchanged.
     */
    public String formatMoneyText(String text) {
        try {
            return formatPrice(Double.parseDouble(text));
        } catch (Exception e) {
            return text;
        }
    }

    public String formatCurrency(double value, String currency) {
        return (currency != null ? currency : "") + formatPrice(value);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm"; null gives "".
     */
    public String formatTime(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Localized text for a feature name; the app ships no table, so the name shows as given.
     */
    public String translate(String text) {
        return text;
    }

    /**
     * A size given in KiB (as AppSettings stores traffic): 1048576 gives "1.00 GB".
     */
    public String formatSize(long kib) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kib;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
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
