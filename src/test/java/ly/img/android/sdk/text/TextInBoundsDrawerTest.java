/*
 * Tests of TextInBoundsDrawer: fitted and wrapped text bounds, the worker-safe copy that only
 * takes pushed state, and aligned drawing within the bounds.
 */
package ly.img.android.sdk.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.sdk.models.chunk.MultiRect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TextInBoundsDrawerTest {

    /**
     * The paint is the drawer's own, so its size of 100 and its alignment are set before setText
     * hands it back with the text.
     */
    private static TextInBoundsDrawer drawer(String text, Paint.Align align) {
        TextInBoundsDrawer drawer = new TextInBoundsDrawer();
        TextPaint paint = drawer.getPaint();
        paint.setTextSize(100);
        paint.setTextAlign(align);
        drawer.setText(text, false, paint);
        return drawer;
    }

    @Test
    public void textBoundsFitAndWrap() {
        TextInBoundsDrawer drawer = drawer("ab\nabcd", Paint.Align.LEFT);
        // "abcd" is the wider line. The fitted width is its measure rounded up to whole pixels, so
        // a measure of 210.4 gives 211.
        float widest = drawer.getPaint().measureText("abcd");
        assertEquals(Math.ceil(widest), drawer.resetBoundsToFitSize(), 0.001);
        assertEquals(Math.ceil(widest), drawer.getWidth(), 0.001);

        MultiRect bounds = MultiRect.obtain();
        drawer.getRealBounds(bounds);
        assertEquals(0, bounds.left, 0);
        assertEquals(0, bounds.top, 0);
        float twoLines = bounds.height();
        // The loose band of 1.5 to 2.5 line heights accepts two lines whatever the font's spacing
        // is.
        assertTrue(twoLines > drawer.getLineHeight() * 1.5f && twoLines < drawer.getLineHeight() * 2.5f);

        // narrower than "abcd": the long line wraps, so the text gets taller
        drawer.setWidth((int) (widest * 0.7f));
        drawer.getRealBounds(bounds);
        // The width stays at the integer that was set. With a widest line of 211, (int) 147.7
        // gives 147.
        assertEquals((int) (widest * 0.7f), bounds.width(), 0.001);
        // Being over 1.3 times taller means the narrowed "abcd" broke onto at least one more line.
        assertTrue(bounds.height() > twoLines * 1.3f);
        bounds.recycle();
    }

    @Test
    public void workerSafeCopyTakesOnlyPushedState() {
        TextInBoundsDrawer drawer = drawer("abc", Paint.Align.LEFT);
        drawer.resetBoundsToFitSize();
        // The push takes a snapshot of the current state, so the setText after it changes only the
        // drawer and not the worker copy.
        drawer.pushStateToWorker();
        drawer.setText("a much longer text", true);

        // update copies the last pushed snapshot into the worker-safe object; it does not read the
        // drawer's live state.
        TextInBoundsDrawer.WorkerSafe workerSafe = drawer.getWorkerSafe().update();
        MultiRect rect = workerSafe.getRealRectWithBounds();
        float padding = workerSafe.getTextPadding();
        // The padding is a fifth of the line height, so a line height of 120 gives 24. The rect
        // grows by that much on each side, which puts its left edge at -padding.
        assertEquals(drawer.getLineHeight() / 5f, padding, 0.001);
        assertEquals(-padding, rect.left, 0.001);
        // The width still comes from "abc", which shows the unpushed longer text did not reach the
        // worker.
        assertEquals(Math.ceil(drawer.getPaint().measureText("abc")) + 2 * padding, rect.width(), 0.001);
        rect.recycle();

        drawer.pushStateToWorker();
        rect = drawer.getWorkerSafe().update().getRealRectWithBounds();
        // After the second push the worker width is the drawer's current width plus the padding on
        // both sides.
        assertEquals(drawer.getWidth() + 2 * padding, rect.width(), 0.001);
        rect.recycle();
    }

    @Test
    public void centeredTextIsDrawnCenteredWithinItsBounds() {
        // "ii" is short and centred in bounds 600 wide, so its ink should sit around x = 300.
        TextInBoundsDrawer drawer = drawer("ii", Paint.Align.CENTER);
        drawer.setWidth(600);
        drawer.pushStateToWorker();
        TextInBoundsDrawer.WorkerSafe workerSafe = drawer.getWorkerSafe().update();
        MultiRect bounds = MultiRect.obtain();
        workerSafe.getRealBounds(bounds);

        // a canvas twice as wide, so text drawn outside the bounds would show
        Bitmap bitmap = Bitmap.createBitmap(1200, (int) Math.ceil(bounds.height()), Bitmap.Config.ARGB_8888);
        workerSafe.getPaint().setColor(Color.BLUE);
        workerSafe.draw(new Canvas(bitmap));

        // Scans for mostly opaque pixels, checks that each one is blue, and records the leftmost
        // and rightmost columns.
        int minX = Integer.MAX_VALUE, maxX = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > 128) {
                    assertEquals(Color.blue(Color.BLUE), Color.blue(pixel));
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                }
            }
        }
        assertTrue("text drawn", maxX >= 0);
        assertTrue(maxX < bounds.right);
        // The ink's midpoint must lie within 15 px of 300; ink from 285 to 315 gives 300.
        assertEquals(300, (minX + maxX) / 2f, 15);
        bounds.recycle();
    }
}
