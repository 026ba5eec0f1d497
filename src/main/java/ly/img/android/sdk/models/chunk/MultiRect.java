/*
 * A RectF with a recycling pool and the geometry helpers the layers and operations use
 * (centering, margins, scaling, edge positions, rounding into pooled Rects).
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import java.util.ArrayDeque;

import ly.img.android.sdk.models.constant.RectEdge;

public class MultiRect extends RectF {

    private static final int MAX_POOL_SIZE = 64;
    private static final ArrayDeque<MultiRect> pool = new ArrayDeque<>();

    /**
     * Permanent rects are never put into the pool; recycle() ignores them.
     */
    private final boolean isPermanent;
    private boolean isRecycled = false;

    private MultiRect(boolean isPermanent) {
        this.isPermanent = isPermanent;
    }

    /**
     * @return an empty rect from the pool; hand it back with {@link #recycle()}
     */
    @NonNull
    public static MultiRect obtain() {
        MultiRect rect;
        synchronized (pool) {
            rect = pool.poll();
        }
        if (rect == null) {
            return new MultiRect(false);
        }
        rect.isRecycled = false;
        rect.setEmpty();
        return rect;
    }

    @NonNull
    public static MultiRect obtain(Rect source) {
        MultiRect rect = obtain();
        rect.set(source);
        return rect;
    }

    @NonNull
    public static MultiRect obtain(RectF source) {
        MultiRect rect = obtain();
        rect.set(source);
        return rect;
    }

    /**
     * @return a new rect that is owned by the caller for its whole life and never pooled
     */
    @NonNull
    public static MultiRect permanent() {
        return new MultiRect(true);
    }

    /**
     * Hands this rect back to the pool. It must not be used afterwards.
     */
    public void recycle() {
        if (isPermanent || isRecycled) {
            return;
        }
        isRecycled = true;
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.push(this);
            }
        }
    }

    /**
     * @return a pooled rect of the given size, centered inside a container of the given size
     */
    @NonNull
    public static MultiRect generateCenteredRect(int width, int height, int containerWidth, int containerHeight) {
        return generateCenteredRect(obtain(), width, height, containerWidth, containerHeight);
    }

    /**
     * Sets dest to a rect of the given size, centered inside a container of the given size.
     *
     * @return dest
     */
    @NonNull
    public static MultiRect generateCenteredRect(@NonNull MultiRect dest, int width, int height, int containerWidth, int containerHeight) {
        float left = (containerWidth - width) / 2f;
        float top = (containerHeight - height) / 2f;
        dest.set(left, top, left + width, top + height);
        return dest;
    }

    /**
     * @return the rounded bounds as a Rect from {@link RectRecycler}
     */
    @NonNull
    public Rect getRounded() {
        return RectRecycler.obtain(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
    }

    /**
     * @return the smallest whole-pixel Rect (from {@link RectRecycler}) that contains this rect
     */
    @NonNull
    public Rect getRoundOut() {
        return RectRecycler.obtain(
                (int) Math.floor(left), (int) Math.floor(top),
                (int) Math.ceil(right), (int) Math.ceil(bottom)
        );
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    /**
     * Scales width and height by the factor, keeping the center.
     */
    public void scaleCentered(float scale) {
        float halfWidth = width() * scale / 2f;
        float halfHeight = height() * scale / 2f;
        float centerX = centerX();
        float centerY = centerY();
        set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /**
     * Moves the rect so that its center is at x, y.
     */
    public void setCenter(float x, float y) {
        offset(x - centerX(), y - centerY());
    }

    /**
     * Grows the rect by the margin on every side.
     */
    public void addMargin(float margin) {
        set(left - margin, top - margin, right + margin, bottom + margin);
    }

    /**
     * Grows width and/or height around the center to at least minSize.
     */
    public void setMinSize(float minSize) {
        if (width() < minSize) {
            float centerX = centerX();
            left = centerX - minSize / 2f;
            right = centerX + minSize / 2f;
        }
        if (height() < minSize) {
            float centerY = centerY();
            top = centerY - minSize / 2f;
            bottom = centerY + minSize / 2f;
        }
    }

    /**
     * Multiplies all coordinates by the factor (scales about the origin).
     */
    public void scaleSize(float scale) {
        set(left * scale, top * scale, right * scale, bottom * scale);
    }

    /**
     * Writes the four corners in triangle strip order: top-left, bottom-left, top-right, bottom-right.
     */
    public void getEdges(@Size(8) float[] out) {
        out[0] = left;
        out[1] = top;
        out[2] = left;
        out[3] = bottom;
        out[4] = right;
        out[5] = top;
        out[6] = right;
        out[7] = bottom;
    }

    /**
     * @return the position of a corner, or of the middle of a side, as a new float[]{x, y}
     */
    @NonNull
    @Size(2)
    public float[] getEdgePos(@NonNull RectEdge edge) {
        switch (edge) {
            case TOP_LEFT:
                return new float[]{left, top};
            case TOP_RIGHT:
                return new float[]{right, top};
            case BOTTOM_RIGHT:
                return new float[]{right, bottom};
            case BOTTOM_LEFT:
                return new float[]{left, bottom};
            case LEFT:
                return new float[]{left, centerY()};
            case RIGHT:
                return new float[]{right, centerY()};
            default:
                throw new IllegalArgumentException("Unknown edge " + edge);
        }
    }

    /**
     * @return width / height
     */
    public double calculateAspect() {
        return width() / (double) height();
    }
}
