/*
 * Colour matrices for saturation, contrast and brightness, each neutral at 0.
 */
package ly.img.android.sdk.utils;

import android.graphics.ColorMatrix;
import android.support.annotation.NonNull;

public class ColorMatrixUtils {

    /**
     * @param saturation -1 gives grey, 0 leaves the colour, positive values strengthen it
     */
    @NonNull
    public static ColorMatrix generateSaturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1f + saturation);
        return matrix;
    }

    /**
     * @param contrast -1 gives flat mid grey, 0 leaves the colour, positive values spread the
     *                 channels away from mid grey (128)
     */
    @NonNull
    public static ColorMatrix generateContrastMatrix(float contrast) {
        float scale = 1f + contrast;
        float offset = (1f - scale) * 128f;
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0
        });
    }

    /**
     * @param brightness added to each colour channel as a fraction of its full range (-1..1)
     */
    @NonNull
    public static ColorMatrix generateBrightnessMatrix(float brightness) {
        float offset = brightness * 255f;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0
        });
    }
}
