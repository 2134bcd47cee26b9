/*
 * Draws a QR code (black on white, square) with ZXing.
 */
package com.ralvovio;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stateless, so one shared instance serves every caller.
 */
public final class QrCodeEncoder {
    public static final QrCodeEncoder INSTANCE = new QrCodeEncoder();

    private QrCodeEncoder() {
    }

    /**
     * Null for empty content or when ZXing cannot encode it.
     */
    public Bitmap encode(String content, int size) {
        // Empty content and a size of zero or less return null before ZXing is called.
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            // Only size by size cells are read, and the pixels are stored row by row: with size
            // 100, cell x=2, y=1 lands at index 102.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            // ARGB_8888 uses four bytes a pixel, so size 500 gives a bitmap of 1,000,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            Logger.warn("QR encode failed: " + e.getMessage());
            return null;
        }
    }
}
