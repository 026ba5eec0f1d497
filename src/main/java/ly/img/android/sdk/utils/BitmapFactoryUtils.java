/*
 * Bitmap decoding helpers: a file decoded at a size, a resource, and a 1x1 placeholder bitmap.
 */
package ly.img.android.sdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapFactoryUtils {

    /**
     * A transparent 1x1 bitmap, used where a bitmap is needed before the real one is loaded.
     */
    public static final Bitmap NOTING_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    /**
     * Decodes an image file so that its longer side is about maxSize.
     *
     * @param path      the file path
     * @param maxSize   the wanted length of the longer side in pixels
     * @param exactSize if true the result is scaled so its longer side is exactly maxSize (never
     *                  enlarged); if false it is only subsampled by a power of two, to the smallest
     *                  size whose longer side is still at least maxSize
     * @param mutable   if true the returned bitmap is mutable
     * @return the bitmap, or null if the file cannot be decoded
     */
    @Nullable
    public static Bitmap decodeFile(String path, int maxSize, boolean exactSize, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        if (longerSide <= 0) {
            return null;
        }

        int sampleSize = 1;
        while (maxSize > 0 && longerSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inMutable = mutable;
        Bitmap bitmap = decodeStream(path, options);
        if (bitmap == null || !exactSize) {
            return bitmap;
        }

        float scale = maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(
                bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)),
                true
        );
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return mutable && !scaled.isMutable() ? scaled.copy(scaled.getConfig(), true) : scaled;
    }

    @Nullable
    private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
        try (InputStream stream = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the decoded drawable resource, or null if it cannot be decoded
     */
    @Nullable
    public static Bitmap decodeResource(Resources resources, @DrawableRes int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }
}
