/*
 * Draws a frame: a solid border along the inside of the framed rect, as wide as BORDER_WIDTH of
 * its shorter side times the frame scale.
 */
package ly.img.android.sdk.models.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

public class FrameDrawer {

    /**
     * Border width at frame scale 1, as a share of the shorter side of the framed rect.
     */
    public static final float BORDER_WIDTH = 0.05f;
    public static final int FRAME_COLOR = 0xFFFFFFFF;

    /**
     * Draws the frame around the destination into the bitmap layer.
     */
    public static void draw(@NonNull FrameConfigInterface config, @NonNull BitmapLayer layer, @NonNull Rect destination, float frameScale) {
        if (config.isNonFrame()) {
            return;
        }
        Canvas canvas = layer.getCanvas();
        canvas.save();
        canvas.clipRect(destination);
        drawBorder(canvas, new RectF(destination), frameScale);
        canvas.restore();
    }

    /**
     * Draws the part of the frame around the full image region that falls into the destination.
     *
     * @param fullImageRegion the whole framed image in canvas coordinates
     * @param destination     the region of the canvas to draw
     */
    public static void draw(@NonNull FrameConfigInterface config, @NonNull Canvas canvas, @NonNull Rect fullImageRegion, @NonNull MultiRect destination, float frameScale) {
        if (config.isNonFrame()) {
            return;
        }
        canvas.save();
        canvas.clipRect(destination);
        drawBorder(canvas, new RectF(fullImageRegion), frameScale);
        canvas.restore();
    }

    private static void drawBorder(Canvas canvas, RectF framed, float frameScale) {
        float border = Math.min(framed.width(), framed.height()) * BORDER_WIDTH * frameScale;
        Paint paint = new Paint();
        paint.setColor(FRAME_COLOR);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(framed.left, framed.top, framed.right, framed.top + border, paint);
        canvas.drawRect(framed.left, framed.bottom - border, framed.right, framed.bottom, paint);
        canvas.drawRect(framed.left, framed.top + border, framed.left + border, framed.bottom - border, paint);
        canvas.drawRect(framed.right - border, framed.top + border, framed.right, framed.bottom - border, paint);
    }
}
