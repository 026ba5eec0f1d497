/*
 * Tests of TransformedMotionEvent: positions mapped into image coordinates, the transform made
 * since the last checkpoint (two-finger move, fixed center), and checkpoint/release detection.
 */
package ly.img.android.sdk.utils;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.img.android.sdk.layer.LayerTestStage;
import ly.img.android.sdk.models.chunk.Transformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransformedMotionEventTest {

    private static final float E = 1e-3f;

    /**
     * The image is shown at twice its size: screen = 2 * image.
     */
    private final Transformation imageToScreen = new Transformation();

    {
        imageToScreen.postScale(2, 2);
    }

    private TransformedMotionEvent event(int action, int actionIndex, float... xy) {
        return LayerTestStage.touch(imageToScreen, action | (actionIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT), xy);
    }

    @Test
    public void twoFingerMoveGivesScaleAngleAndTranslation() {
        TransformedMotionEvent down = event(MotionEvent.ACTION_DOWN, 0, 100, 100);
        assertTrue(down.isCheckpoint());
        assertArrayEquals(new float[]{50, 50}, down.getPosition(0), E);

        TransformedMotionEvent pointerDown = event(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 100, 300, 100);
        assertTrue(pointerDown.isCheckpoint());
        assertFalse(pointerDown.isRelease());

        // the fingers turn from horizontal to vertical, spread to twice the distance, and their
        // center moves 100 screen px down
        TransformedMotionEvent move = event(MotionEvent.ACTION_MOVE, 0, 200, 0, 200, 400);
        assertFalse(move.isCheckpoint());
        assertEquals(2, move.getPointerCount());
        TransformedMotionEvent.TransformDiff diff = move.getTransformDifference();
        assertEquals(2f, diff.scale, E);
        assertEquals(90f, diff.angleDiff, E);
        assertEquals(0f, diff.xDiff, E);
        assertEquals(50f, diff.yDiff, E); // image coordinates: half the screen move
        assertEquals(100f, diff.distanceDiff, E);
        diff.recycle();

        // the screen event reports the same gesture in screen coordinates
        TransformedMotionEvent.TransformDiff screenDiff = move.getScreenEvent().getTransformDifference();
        assertEquals(100f, screenDiff.yDiff, E);
        assertArrayEquals(new float[]{200, 400}, move.getScreenEvent().getPosition(1), E);
        screenDiff.recycle();
    }

    @Test
    public void checkpointsAndRelease() {
        event(MotionEvent.ACTION_DOWN, 0, 100, 100);
        event(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 100, 300, 100);

        // lifting the first finger restarts the differences from the finger that stays
        TransformedMotionEvent pointerUp = event(MotionEvent.ACTION_POINTER_UP, 0, 100, 100, 300, 100);
        assertTrue(pointerUp.isCheckpoint());
        assertEquals(MotionEvent.ACTION_POINTER_UP, pointerUp.getActionMasked());

        TransformedMotionEvent move = event(MotionEvent.ACTION_MOVE, 0, 360, 100);
        assertFalse(move.isCheckpoint());
        TransformedMotionEvent.TransformDiff diff = move.getTransformDifference();
        assertEquals(30f, diff.xDiff, E);
        assertEquals(0f, diff.yDiff, E);
        assertEquals(1f, diff.scale, E);
        diff.recycle();

        // a pointer count that differs from the checkpoint's (a missed down) starts anew
        assertTrue(event(MotionEvent.ACTION_MOVE, 0, 360, 100, 0, 0).isCheckpoint());

        TransformedMotionEvent up = event(MotionEvent.ACTION_UP, 0, 360, 100);
        assertTrue(up.isRelease());
        assertFalse(up.isCheckpoint());
    }

    @Test
    public void fixedCenterPointTurnsAndScalesAroundIt() {
        event(MotionEvent.ACTION_DOWN, 0, 200, 100);
        TransformedMotionEvent move = event(MotionEvent.ACTION_MOVE, 0, 100, 300);
        // center in image coordinates; the finger goes from (100, 50) to (50, 150)
        move.setFixedCenterPoint(50, 50);
        TransformedMotionEvent.TransformDiff diff = move.getTransformDifference();
        assertEquals(90f, diff.angleDiff, E);
        assertEquals(2f, diff.scale, E);
        assertEquals(0f, diff.xDiff, E);
        assertEquals(0f, diff.yDiff, E);
        diff.recycle();
    }
}
