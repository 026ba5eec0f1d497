/*
 * A pool of android.graphics.Rect objects, so hot paths do not allocate a Rect per call.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

import java.util.ArrayDeque;

public class RectRecycler {

    private static final int MAX_POOL_SIZE = 64;
    private static final ArrayDeque<Rect> pool = new ArrayDeque<>();

    /**
     * @return an empty Rect from the pool (or a new one)
     */
    private static Rect obtain() {
        Rect rect;
        synchronized (pool) {
            rect = pool.poll();
        }
        if (rect == null) {
            return new Rect();
        }
        rect.setEmpty();
        return rect;
    }

    public static Rect obtain(int left, int top, int right, int bottom) {
        Rect rect = obtain();
        rect.set(left, top, right, bottom);
        return rect;
    }

    /**
     * Hands the rect back; it must not be used afterwards.
     */
    public static void recycle(Rect rect) {
        if (rect == null) {
            return;
        }
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.push(rect);
            }
        }
    }
}
