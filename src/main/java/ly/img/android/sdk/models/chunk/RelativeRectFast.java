/*
 * A rect given as fractions (0..1) of a reference rect, e.g. where a fitted camera image lies on
 * the stage; getMultiRect places it into any concrete reference rect.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.support.annotation.NonNull;

public class RelativeRectFast {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    private RelativeRectFast(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Fits a width x height area into the container, keeping its aspect and centering it, and
     * returns where it lies relative to the container.
     */
    @NonNull
    public static RelativeRectFast getRelativeRectCenterInside(float width, float height, float containerWidth, float containerHeight) {
        float scale = Math.min(containerWidth / width, containerHeight / height);
        float relativeWidth = width * scale / containerWidth;
        float relativeHeight = height * scale / containerHeight;
        float left = (1f - relativeWidth) / 2f;
        float top = (1f - relativeHeight) / 2f;
        return new RelativeRectFast(left, top, left + relativeWidth, top + relativeHeight);
    }

    /**
     * @return a pooled MultiRect with this relative rect placed into the reference rect
     */
    @NonNull
    public MultiRect getMultiRect(@NonNull Rect reference) {
        MultiRect rect = MultiRect.obtain();
        float width = reference.width();
        float height = reference.height();
        rect.set(
                reference.left + left * width,
                reference.top + top * height,
                reference.left + right * width,
                reference.top + bottom * height
        );
        return rect;
    }
}
