/*
 * Tests of ImglyJpeg: bitmaps (whole and in chunks) and a GL-format allocation (BGR, or alpha as monochrome) encode to
 * JPEG streams that decode to the input within JPEG error.
 */
package ly.img.android.sdk.encoder.jpeg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.RSRuntimeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import ly.img.android.PESDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImglyJpegTest {

  @Before
  public void setUp() {
    // Each test starts with the SDK initialised on the Robolectric application.
    PESDK.init(RuntimeEnvironment.getApplication());
  }

  private static int colour(int x, int y) {
    // On the 100 x 60 picture, red runs 20..218, green 10..187 and blue 0..158, so every channel
    // stays within a byte and none spills into its neighbour.
    return Color.rgb(x * 2 + 20, y * 3 + 10, x + y);
  }

  /** Rows y0 .. y0 + height of the 100 x 60 test picture, opaque or with alpha x + y + 40. */
  private static Bitmap picture(int y0, int height, boolean translucent) {
    int[] pixels = new int[100 * height];
    for (int i = 0; i < pixels.length; i++) {
      int x = i % 100, y = y0 + i / 100;
      // Shifts bind before &, and & before |, so the RGB bits are kept and the alpha x + y + 40
      // (40..198) is placed in the top byte.
      pixels[i] = translucent ? colour(x, y) & 0xFFFFFF | (x + y + 40) << 24 : colour(x, y);
    }
    return Bitmap.createBitmap(pixels, 100, height, Bitmap.Config.ARGB_8888);
  }

  /** With bgr, the decoded red and blue are swapped back before comparing. */
  private static void assertDecodesTo(ByteArrayOutputStream out, boolean alphaAsGrey, boolean bgr) throws IOException {
    BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    assertEquals(100, image.getWidth());
    assertEquals(60, image.getHeight());
    for (int y = 0; y < 60; y++) {
      for (int x = 0; x < 100; x++) {
        // With alphaAsGrey the alpha is expected in all three channels; for example, alpha 40
        // gives 40 * 0x010101 = 0x282828.
        int expected = alphaAsGrey ? (x + y + 40) * 0x010101 : colour(x, y), actual = image.getRGB(x, y);
        // reverseBytes turns 0xAARRGGBB into 0xBBGGRRAA, and >>> 8 leaves 0x00BBGGRR, which swaps
        // red and blue and drops alpha.
        if (bgr) actual = Integer.reverseBytes(actual) >>> 8;
        for (int shift = 0; shift < 24; shift += 8) {
          int e = expected >> shift & 0xFF, a = actual >> shift & 0xFF;
          // Allows each channel to differ by up to 8 for lossy compression at quality 90.
          assertTrue("pixel " + x + "," + y + ": " + e + " vs " + a, Math.abs(e - a) <= 8);
        }
      }
    }
  }

  @Test
  public void encodesBitmapWholeAndInChunks() throws IOException {
    // A chunk height of -1 encodes the picture in one 60-row call; 16 gives chunks of 16, 16, 16
    // and 60 - 48 = 12 rows.
    for (int chunkHeight : new int[]{-1, 16}) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImglyJpeg jpeg = new ImglyJpeg(100, 60, chunkHeight, 90, out);
      int step = chunkHeight > 0 ? chunkHeight : 60;
      for (int y = 0; y < 60; y += step) {
        jpeg.compressBitmapChunk(picture(y, Math.min(step, 60 - y), false));
      }
      jpeg.writeFileEnd();
      assertDecodesTo(out, false, false);
    }
  }

  @Test
  public void encodesAllocationAsBgrOrAlphaAsGrey() throws IOException {
    for (boolean alphaAsGrey : new boolean[]{true, false}) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImglyJpeg jpeg = new ImglyJpeg(100, 60, 90, out);
      Allocation input = Allocation.createFromBitmap(ImglyJpeg.rs, picture(0, 60, alphaAsGrey));
      // The translucent picture is used for grey output, since its alpha is what must decode; the
      // opaque one checks BGR colour order.
      jpeg.compressGlBitmapAllocation(input, alphaAsGrey);
      jpeg.writeFileEnd();
      assertDecodesTo(out, alphaAsGrey, !alphaAsGrey);
    }
  }

  @Test(expected = RSRuntimeException.class)
  public void rejectsBitmapThatIsNotU8_4() throws IOException {
    // An ALPHA_8 bitmap has one byte per pixel instead of four, so compressing it must throw
    // RSRuntimeException.
    new ImglyJpeg(100, 60, 90, new ByteArrayOutputStream())
        .compressBitmapChunk(Bitmap.createBitmap(100, 60, Bitmap.Config.ALPHA_8));
  }
}
