/*
 * Reads the whole stream into memory, measures the image in a bounds-only pass, then decodes it
 * with the smallest power-of-two sample size that brings both sides within the limit. maxWidth and
 * maxHeight are shared static state. getMaxWidth and getMaxHeight turn a zero or negative value
 * into DEFAULT_MAX_SIZE for callers that pass the limit on to decode.
 */
package com.ixlerel.dev637521.app863578;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images no larger than a limit, subsampling larger ones by powers of two. The decoder's
 * own limit stands until a positive one is set in maxWidth and maxHeight.
 */
final class BitmapDecoder {

    /** The decoder's own limit, a texture size that every GPU takes. */
    static final int DEFAULT_MAX_SIZE = 2048;

    static int maxWidth = 0;

    static int maxHeight = 0;

    static boolean hasSizeLimit() {
        return maxWidth > 0 && maxHeight > 0;
    }

    static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : DEFAULT_MAX_SIZE;
    }

    static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : DEFAULT_MAX_SIZE;
    }

    /** The decoded image, at most maxW by maxH; null when the data is no image. */
    static Bitmap decode(InputStream in, int maxW, int maxH) throws IOException {
        // The bytes are kept so that the same data can be decoded twice; a stream could not be
        // rewound for the second pass.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        byte[] data = bytes.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // No dimensions means BitmapFactory could not read an image header, as with empty or
        // non-image data.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Integer division is used. Example: a 320x240 image with a 100x100 limit tries 2
        // (160x120), then 4 (80x60), which fits.
        while (options.outWidth / sampleSize > maxW || options.outHeight / sampleSize > maxH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // With inSampleSize set, the decoder keeps every sampleSize-th pixel in each direction, so
        // memory shrinks by its square.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
