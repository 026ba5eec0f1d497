/*
 * A bitmap to draw into; between startBuffer and stopBuffer drawing goes to a second bitmap, so
 * readers of getBitmap never see a half-drawn picture.
 */
package ly.img.android.sdk.brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;

public class BitmapLayer {

    private final Bitmap bitmap;
    private Bitmap buffer;
    private Canvas canvas;

    public BitmapLayer(int width, int height, Bitmap.Config config) {
        bitmap = Bitmap.createBitmap(width, height, config);
        canvas = new Canvas(bitmap);
    }

    /**
     * @return the finished picture
     */
    @NonNull
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @return the canvas to draw on: the buffer's while buffering, else the bitmap's
     */
    @NonNull
    public Canvas getCanvas() {
        return canvas;
    }

    public boolean matchSize(int width, int height) {
        return bitmap.getWidth() == width && bitmap.getHeight() == height;
    }

    /**
     * Makes the canvas fully transparent.
     *
     * @return this
     */
    @NonNull
    public synchronized BitmapLayer clear() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        return this;
    }

    /**
     * Redirects drawing to a cleared buffer until {@link #stopBuffer()}.
     */
    public synchronized void startBuffer() {
        if (buffer == null) {
            buffer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        }
        canvas = new Canvas(buffer);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * Copies the buffer into the bitmap and draws on the bitmap again.
     */
    public synchronized void stopBuffer() {
        if (buffer == null) {
            return;
        }
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(buffer, 0, 0, null);
    }
}
