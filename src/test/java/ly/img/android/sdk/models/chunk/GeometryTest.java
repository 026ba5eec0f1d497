/*
 * Tests of the geometry helpers: centered and fitted rects, the rect pool, and the rotation,
 * flip and inside-mapping read-outs of Transformation.
 */
package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.sdk.models.constant.RectEdge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    private static final float E = 1e-3f;

    @Test
    public void centeredRectInsideStage() {
        MultiRect rect = MultiRect.generateCenteredRect(200, 100, 1000, 500);
        assertEquals(400, rect.left, E);
        assertEquals(200, rect.top, E);
        assertEquals(600, rect.right, E);
        assertEquals(300, rect.bottom, E);

        // an odd difference lands on half pixels: getRoundOut covers them, getRounded rounds
        MultiRect.generateCenteredRect(rect, 3, 3, 10, 10);
        Rect out = rect.getRoundOut();
        assertEquals(new Rect(3, 3, 7, 7), out);
        Rect rounded = rect.getRounded();
        assertEquals(new Rect(4, 4, 7, 7), rounded);
        RectRecycler.recycle(out);
        RectRecycler.recycle(rounded);

        // corners in triangle strip order: top-left, bottom-left, top-right, bottom-right
        rect.set(1, 2, 3, 4);
        float[] edges = new float[8];
        rect.getEdges(edges);
        assertArrayEquals(new float[]{1, 2, 1, 4, 3, 2, 3, 4}, edges, E);
        assertArrayEquals(new float[]{3, 3}, rect.getEdgePos(RectEdge.RIGHT), E);
        rect.recycle();
    }

    @Test
    public void resizeHelpersKeepTheCenter() {
        MultiRect rect = MultiRect.obtain(new Rect(0, 0, 100, 40));
        rect.scaleCentered(0.5f);
        assertEquals(25, rect.left, E);
        assertEquals(75, rect.right, E);
        assertEquals(10, rect.top, E);
        rect.setMinSize(30);
        assertEquals(50, rect.width(), E);
        assertEquals(30, rect.height(), E);
        assertEquals(20, rect.centerY(), E);
        rect.setCenter(0, 0);
        rect.addMargin(5);
        rect.scaleSize(2);
        assertEquals(-60, rect.left, E);
        assertEquals(40, rect.bottom, E);
        assertEquals(60.0 / 40.0, rect.calculateAspect(), 1e-6);
        rect.recycle();
    }

    @Test
    public void poolHandsOutClearedRectsAndSkipsPermanentOnes() {
        MultiRect permanent = MultiRect.permanent();
        permanent.set(1, 2, 3, 4);
        permanent.recycle();

        MultiRect rect = MultiRect.obtain();
        rect.set(5, 6, 7, 8);
        rect.recycle();
        rect.recycle(); // a second recycle must not put it into the pool twice

        MultiRect first = MultiRect.obtain();
        MultiRect second = MultiRect.obtain();
        assertNotSame(first, second);
        assertNotSame(permanent, first);
        assertNotSame(permanent, second);
        assertTrue(first.isEmpty() && first.left == 0 && first.bottom == 0);
        assertEquals(1, permanent.left, E);
        first.recycle();
        second.recycle();
    }

    @Test
    public void relativeRectCenterInside() {
        // a portrait 480x640 camera frame fitted into a square stage
        RelativeRectFast relative = RelativeRectFast.getRelativeRectCenterInside(480, 640, 1000, 1000);
        MultiRect clip = relative.getMultiRect(new Rect(-1, -1, 1, 1));
        assertEquals(-0.75f, clip.getLeft(), E);
        assertEquals(0.75f, clip.getRight(), E);
        assertEquals(-1f, clip.getTop(), E);
        assertEquals(1f, clip.getBottom(), E);
        clip.recycle();

        // a wide frame in a tall stage fills the width and is centered vertically
        MultiRect stage = RelativeRectFast.getRelativeRectCenterInside(200, 100, 100, 400).getMultiRect(new Rect(10, 0, 110, 400));
        assertEquals(10, stage.left, E);
        assertEquals(110, stage.right, E);
        assertEquals(175, stage.top, E);
        assertEquals(225, stage.bottom, E);
        stage.recycle();
    }

    @Test
    public void transformationReadOuts() {
        Transformation t = new Transformation();
        t.postScale(2, 2);
        t.postRotate(90);
        assertEquals(2, t.getScale(), E);
        assertEquals(90, t.getRotation(), E);
        assertTrue(!t.isFlipped());

        float[] point = {3, 4};
        t.mapPoints(point);
        t.getInverted().mapPoints(point);
        assertArrayEquals(new float[]{3, 4}, point, E);

        // rotated by 45 degrees, the largest square inside the mapped 100x100 square is 100/sqrt(2)
        Transformation turned = new Transformation();
        turned.postRotate(45, 50, 50);
        MultiRect rect = MultiRect.obtain();
        rect.set(0, 0, 100, 100);
        turned.mapRectInside(rect, true);
        assertEquals(70.71f, rect.width(), 0.01f);
        assertEquals(50, rect.centerX(), E);
        rect.recycle();

        // mirrored then turned by 30: an image direction a shows at 180 - (a + getRotation())
        Transformation flipped = new Transformation();
        flipped.postRotate(30);
        flipped.postScale(-1, 1);
        assertTrue(flipped.isFlipped());
        float[] direction = {(float) Math.cos(Math.toRadians(20)), (float) Math.sin(Math.toRadians(20))};
        flipped.mapVectors(direction);
        float shown = (float) Math.toDegrees(Math.atan2(direction[1], direction[0]));
        assertEquals(0, Math.IEEEremainder(shown - (180 - (20 + flipped.getRotation())), 360), E);
        // a sticker turned by -getRotationPostFlip() and then flipped vertically (turn 180, mirror) shows upright
        Transformation sticker = new Transformation();
        sticker.postScale(-1, 1);
        sticker.postRotate(180 - flipped.getRotationPostFlip());
        sticker.postConcat(flipped);
        assertTrue(!sticker.isFlipped());
        assertEquals(0, Math.IEEEremainder(sticker.getRotation(), 360), E);
    }
}
