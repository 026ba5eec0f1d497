/*
 * Tests of FrameDrawer: the border is drawn inside the framed rect, only within the destination
 * region of the canvas, and through a buffered BitmapLayer.
 */
package ly.img.android.sdk.models.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Robolectric supplies the Android Bitmap and Canvas classes that these tests draw into and read
 * back pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDrawerTest {

    /**
     * Only isNonFrame is given, and it answers false, so FrameDrawer treats this config as a frame
     * and paints its border.
     */
    private static final FrameConfigInterface FRAME = new FrameConfigInterface() {
        @Override
        public boolean isNonFrame() {
            return false;
        }
    };

    @Test
    public void frameDrawnIntoTheDestinationSliceOnly() {
        // The bitmap stands for the whole 200 x 100 image, while the destination below covers only
        // its left half.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // full image 200x100: border = 100 * 0.05 * 2 = 10 px; only the left half is drawn
        MultiRect destination = MultiRect.obtain(new Rect(0, 0, 100, 100));
        // The arguments are the config, the target canvas, the full image rect, the region of it
        // to draw, and a scale of 2. The border width comes from the shorter side: 100 * 0.05 * 2
        // = 10 px.
        FrameDrawer.draw(FRAME, canvas, new Rect(0, 0, 200, 100), destination, 2f);
        destination.recycle();

        // Pixels 0 and 9 lie inside the 10 px left border, pixel 10 lies just past it, and y 95
        // falls in the bottom border, which starts at 90.
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(0, 50));
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(9, 50));
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(50, 95));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 50));
        // the right border lies outside the destination
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(195, 50));
        // The top border at x 150 is also missing, so only the part of the border that lies inside
        // the destination is drawn.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(150, 5));
    }

    @Test
    public void frameDrawnIntoABufferedBitmapLayer() {
        BitmapLayer layer = new BitmapLayer(100, 100, Bitmap.Config.ARGB_8888);
        // Red marks every pixel before drawing, so any pixel still red was never touched.
        layer.getBitmap().eraseColor(Color.RED);

        // Until stopBuffer, draws go to a buffer and the bitmap keeps its red fill.
        layer.startBuffer();
        // destination 50x40 centered: border = 40 * 0.05 * 1 = 2 px
        FrameDrawer.draw(FRAME, layer, new Rect(25, 30, 75, 70), 1f);
        // nothing shows before the buffer is stopped
        assertEquals(Color.RED, layer.getBitmap().getPixel(25, 30));
        layer.stopBuffer();

        Bitmap bitmap = layer.getBitmap();
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(25, 30));
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(74, 69));
        assertEquals(FrameDrawer.FRAME_COLOR, bitmap.getPixel(50, 31));
        // With a 2 px border, rows 30 and 31 get the frame colour and row 32 stays empty.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 32));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(24, 30));
        // Pixels outside the destination now read transparent rather than red, so stopping the
        // buffer leaves its content in place of the earlier fill.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(10, 10));

        // clear returns the same layer and empties its bitmap.
        assertSame(layer, layer.clear());
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(25, 30));
    }
}
