/*
 * Small text and list checks used by the view models and screens: empty tests, the e-mail format
 * and the first non-empty of several values.
 */
package com.ralvovio;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Collection;

public final class PayUrlResolver {
    private PayUrlResolver() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * The first non-empty value, else "".
     */
    public static String resolve(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
