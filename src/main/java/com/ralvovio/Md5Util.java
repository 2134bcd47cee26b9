/*
 * Returns the lowercase hexadecimal MD5 of a string, or an empty string for null or empty input or
 * when the MD5 algorithm is unavailable.
 */
package com.ralvovio;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Util {


    public static String md5(String str) {
        byte[] hash;
        if(TextUtils.isEmpty(str)){
            return "";
        }
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps negative bytes positive, so -1 becomes 255 and "ff";
                // byte 10 gives "a", padded below to "0a", so a successful digest is always 32
                // characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
