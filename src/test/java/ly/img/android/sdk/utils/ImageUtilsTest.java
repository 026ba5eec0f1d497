/*
 * Tests of the bitmap helpers: colour matrices applied to a colour by Canvas, and decodeFile at a
 * reduced size.
 */
package ly.img.android.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static int apply(ColorMatrix matrix, int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawPaint(paint);
        return bitmap.getPixel(0, 0);
    }

    private static void assertColor(int r, int g, int b, int actual) {
        assertEquals("red", r, Color.red(actual), 2);
        assertEquals("green", g, Color.green(actual), 2);
        assertEquals("blue", b, Color.blue(actual), 2);
        assertEquals("alpha", 255, Color.alpha(actual));
    }

    @Test
    public void colourMatricesAppliedToAColour() {
        int color = Color.rgb(100, 150, 200);
        // -1 saturation: every channel takes the luminance
        assertColor(143, 143, 143, apply(ColorMatrixUtils.generateSaturationMatrix(-1), color));
        // +1 contrast doubles the distance to mid grey, clamped at white
        assertColor(72, 172, 255, apply(ColorMatrixUtils.generateContrastMatrix(1), color));
        // -1 contrast is flat mid grey
        assertColor(128, 128, 128, apply(ColorMatrixUtils.generateContrastMatrix(-1), color));
        // +0.2 brightness adds a fifth of the full range
        assertColor(151, 201, 251, apply(ColorMatrixUtils.generateBrightnessMatrix(0.2f), color));
    }

    @Test
    public void decodeFileAtReducedSize() throws IOException {
        File file = folder.newFile("image.png");
        Bitmap source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // subsampled by powers of two while the longer side stays at least the wanted size
        Bitmap sampled = BitmapFactoryUtils.decodeFile(file.getPath(), 100, false, false);
        assertEquals(100, sampled.getWidth());
        assertEquals(50, sampled.getHeight());
        assertEquals(Color.RED, sampled.getPixel(10, 10));

        Bitmap exact = BitmapFactoryUtils.decodeFile(file.getPath(), 150, true, true);
        assertEquals(150, exact.getWidth());
        assertEquals(75, exact.getHeight());
        assertTrue(exact.isMutable());

        // a wanted size above the image keeps the full size
        Bitmap full = BitmapFactoryUtils.decodeFile(file.getPath(), 1000, true, false);
        assertEquals(400, full.getWidth());
        assertFalse(full.isMutable());

        assertNull(BitmapFactoryUtils.decodeFile(new File(folder.getRoot(), "missing.png").getPath(), 100, false, false));
        assertEquals(400, BitmapFactoryUtils.decodeFile(file.getPath(), 0, false, false).getWidth());
    }
}
