/*
 * A Matrix with the read-outs the layers need: inverse, uniform scale, rotation, flip and the
 * mapping of a rect "inside" a rotated mapping.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Matrix;
import android.support.annotation.NonNull;

public class Transformation extends Matrix {

    private final float[] values = new float[9];

    public Transformation() {
        super();
    }

    /**
     * @return a new Transformation that undoes this one (identity if this is not invertible)
     */
    @NonNull
    public Transformation getInverted() {
        Transformation inverted = new Transformation();
        invert(inverted);
        return inverted;
    }

    /**
     * @return the length a unit x vector has after mapping (the uniform scale)
     */
    public float getScale() {
        getValues(values);
        return (float) Math.hypot(values[MSCALE_X], values[MSKEW_Y]);
    }

    /**
     * @return true if the mapping mirrors (negative determinant)
     */
    public boolean isFlipped() {
        getValues(values);
        return values[MSCALE_X] * values[MSCALE_Y] - values[MSKEW_X] * values[MSKEW_Y] < 0;
    }

    /**
     * Angle in degrees of the mapped x axis.
     */
    private float getXAxisAngle() {
        getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[MSKEW_Y], values[MSCALE_X]));
    }

    /**
     * @return the rotation in degrees, where a flipped mapping is read as a rotation followed by a
     * horizontal mirror (so an image direction a shows at 180 - (a + rotation))
     */
    public float getRotation() {
        return isFlipped() ? 180f - getXAxisAngle() : getXAxisAngle();
    }

    /**
     * @return the rotation in degrees, where a flipped mapping is read as a rotation followed by a
     * vertical mirror; a sticker turned by minus this angle and then flipped vertically shows upright
     */
    public float getRotationPostFlip() {
        return isFlipped() ? -getXAxisAngle() : getXAxisAngle();
    }

    /**
     * Maps the rect. With keepAspect, the result is the largest rect of the source aspect that
     * lies inside the mapped (possibly rotated) rect, centered on it; without, it is the
     * mapped bounds.
     */
    public void mapRectInside(@NonNull MultiRect rect, boolean keepAspect) {
        if (!keepAspect) {
            mapRect(rect);
            return;
        }
        float[] center = new float[]{rect.centerX(), rect.centerY()};
        mapPoints(center);
        double angle = Math.toRadians(getXAxisAngle());
        double cos = Math.abs(Math.cos(angle));
        double sin = Math.abs(Math.sin(angle));
        float scale = getScale();
        double width = rect.width() * scale;
        double height = rect.height() * scale;
        double fit = width == 0 || height == 0 ? 1 : Math.min(width / (width * cos + height * sin), height / (width * sin + height * cos));
        float halfWidth = (float) (width * fit / 2);
        float halfHeight = (float) (height * fit / 2);
        rect.set(center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight);
    }
}
