/*
 * The colour adjustments as an export step, and the colour matrix they share with the GL preview.
 * setColorMatrixValues builds exposure, saturation, contrast and brightness into one Android
 * ColorMatrix. As an Operator it decodes the source image (upright) and draws it through that
 * matrix; gamma, shadows and highlights are applied by the GL preview only.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ColorMatrixUtils;

public class ColorAdjustmentOperation extends Operator {

    /**
     * Longer side of an imprecise result.
     */
    private static final int IMPRECISE_SIZE = 1024;

    private final ColorAdjustmentSettings adjustmentSettings;
    private final EditorLoadSettings loadSettings;
    @Nullable
    private volatile ColorMatrix frozenMatrix;

    public ColorAdjustmentOperation(StateHandler stateHandler) {
        adjustmentSettings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
        loadSettings = stateHandler.getStateModel(EditorLoadSettings.class);
    }

    /**
     * Sets matrix to exposure (2^exposure per channel), then saturation, contrast and brightness.
     *
     * @return matrix
     */
    public static ColorMatrix setColorMatrixValues(ColorAdjustmentSettings settings, ColorMatrix matrix) {
        float exposure = (float) Math.pow(2, settings.getExposure());
        matrix.setScale(exposure, exposure, exposure, 1f);
        matrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(settings.getSaturation()));
        matrix.postConcat(ColorMatrixUtils.generateContrastMatrix(settings.getContrast()));
        matrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(settings.getBrightness()));
        return matrix;
    }

    @Override
    public void freezeSettings() {
        frozenMatrix = setColorMatrixValues(adjustmentSettings, new ColorMatrix());
    }

    @Override
    public void unfreezeSettings() {
        frozenMatrix = null;
    }

    /**
     * @return a Result with the adjusted image, or null if the source can not be decoded
     */
    @WorkerThread
    @Nullable
    @Override
    public SourceRequestAnswerI renderResultOnWorker(boolean imprecise) {
        ColorMatrix matrix = frozenMatrix;
        if (matrix == null) {
            matrix = setColorMatrixValues(adjustmentSettings, new ColorMatrix());
        }
        String path = loadSettings.getImageSourcePath();
        Bitmap source = path == null ? null
                : BitmapFactoryUtils.decodeFile(path, imprecise ? IMPRECISE_SIZE : Integer.MAX_VALUE, imprecise, false);
        if (source == null) {
            return null;
        }

        int angle = loadSettings.getImageSourceAngle();
        boolean turned = angle % 180 != 0;
        Bitmap result = Bitmap.createBitmap(
                turned ? source.getHeight() : source.getWidth(),
                turned ? source.getWidth() : source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.translate(result.getWidth() / 2f, result.getHeight() / 2f);
        canvas.rotate(angle);
        canvas.translate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        source.recycle();
        return new Result(result);
    }

    /**
     * The adjusted source image.
     */
    public static class Result implements SourceRequestAnswerI {
        private final Bitmap bitmap;

        public Result(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
