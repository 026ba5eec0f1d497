/*
 * A touch event whose positions are mapped from screen (stage) coordinates into image
 * coordinates, with the transform (move, pinch, turn) made since the last checkpoint.
 */
package ly.img.android.sdk.utils;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;
import android.view.MotionEvent;

import java.util.ArrayDeque;

import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Build one per MotionEvent with {@link #TransformedMotionEvent(MotionEvent, Transformation)}, in the order the
 * events arrive (main thread): a checkpoint event (down, pointer down, pointer up, or a changed
 * pointer count) stores the screen positions that later differences are measured from.
 */
@MainThread
public class TransformedMotionEvent {

    /**
     * Screen positions of the pointers that stay down after the last checkpoint.
     */
    private static float[][] checkpointScreenPositions = new float[0][];

    private final int actionMasked;
    private final boolean isCheckpoint;
    private final float[][] screenPositions;
    /**
     * Maps screen coordinates into image coordinates; null for the screen event.
     */
    @Nullable
    private final Transformation screenToImage;
    @Nullable
    private float[] fixedCenterPoint;

    /**
     * @param event         the touch event in screen (stage) coordinates
     * @param imageToScreen the current transformation from image to screen coordinates
     *                      (e.g. EditorShowState.getTransformation()); positions are mapped through its inverse
     */
    public TransformedMotionEvent(@NonNull MotionEvent event, @NonNull Transformation imageToScreen) {
        this(event.getActionMasked(), readScreenPositions(event), imageToScreen.getInverted(),
                isCheckpoint(event.getActionMasked(), event.getPointerCount()));
        if (isCheckpoint) {
            int skipIndex = actionMasked == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
            float[][] remaining = new float[screenPositions.length - (skipIndex >= 0 ? 1 : 0)][];
            for (int i = 0, j = 0; i < screenPositions.length; i++) {
                if (i != skipIndex) {
                    remaining[j++] = screenPositions[i].clone();
                }
            }
            checkpointScreenPositions = remaining;
        }
    }

    private TransformedMotionEvent(int actionMasked, float[][] screenPositions, @Nullable Transformation screenToImage, boolean isCheckpoint) {
        this.actionMasked = actionMasked;
        this.screenPositions = screenPositions;
        this.screenToImage = screenToImage;
        this.isCheckpoint = isCheckpoint;
    }

    private static boolean isCheckpoint(int actionMasked, int pointerCount) {
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return false;
            default:
                // A missed down or up event shows as a changed pointer count.
                return pointerCount != checkpointScreenPositions.length;
        }
    }

    private static float[][] readScreenPositions(MotionEvent event) {
        float[][] positions = new float[event.getPointerCount()][];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = new float[]{event.getX(i), event.getY(i)};
        }
        return positions;
    }

    /**
     * @return true if the differences start anew with this event (touch down, a finger added or
     * lifted); layers take their start values here
     */
    public boolean isCheckpoint() {
        return isCheckpoint;
    }

    /**
     * @return true if the last finger left the screen (or the gesture was cancelled)
     */
    public boolean isRelease() {
        return actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL;
    }

    public int getActionMasked() {
        return actionMasked;
    }

    public int getPointerCount() {
        return screenPositions.length;
    }

    /**
     * @return a new array with the pointer position in image coordinates
     */
    @NonNull
    @Size(2)
    public float[] getPosition(int pointerIndex) {
        return map(screenPositions[pointerIndex]);
    }

    /**
     * @return the same event with positions and differences in screen coordinates
     */
    @NonNull
    public TransformedMotionEvent getScreenEvent() {
        return new TransformedMotionEvent(actionMasked, screenPositions, null, isCheckpoint);
    }

    /**
     * Makes the differences of this event pivot on a fixed point (image coordinates) instead of
     * the fingers' center: the first finger then turns and scales around it, with no move.
     */
    public void setFixedCenterPoint(float x, float y) {
        fixedCenterPoint = new float[]{x, y};
    }

    private float[] map(float[] screenPosition) {
        float[] position = screenPosition.clone();
        if (screenToImage != null) {
            screenToImage.mapPoints(position);
        }
        return position;
    }

    /**
     * @return the move, scale and turn since the last checkpoint (recycle it after use). Both the
     * start and current positions are mapped through this event's transformation.
     */
    @NonNull
    public TransformDiff getTransformDifference() {
        TransformDiff diff = TransformDiff.obtain();
        float[][] start = checkpointScreenPositions;
        int count = Math.min(start.length, screenPositions.length);
        if (count == 0) {
            return diff;
        }
        float[] startA = map(start[0]);
        float[] currentA = map(screenPositions[0]);
        if (fixedCenterPoint == null && count == 1) {
            diff.xDiff = currentA[0] - startA[0];
            diff.yDiff = currentA[1] - startA[1];
            return diff;
        }
        float[] startB = fixedCenterPoint != null ? fixedCenterPoint : map(start[1]);
        float[] currentB = fixedCenterPoint != null ? fixedCenterPoint : map(screenPositions[1]);

        if (fixedCenterPoint == null) {
            diff.xDiff = (currentA[0] + currentB[0]) / 2f - (startA[0] + startB[0]) / 2f;
            diff.yDiff = (currentA[1] + currentB[1]) / 2f - (startA[1] + startB[1]) / 2f;
        }

        float startDistance = distance(startA, startB);
        float currentDistance = distance(currentA, currentB);
        diff.distanceDiff = currentDistance - startDistance;
        diff.scale = startDistance > 0 ? currentDistance / startDistance : 1f;

        float angle = angle(currentA, currentB) - angle(startA, startB);
        while (angle > 180f) {
            angle -= 360f;
        }
        while (angle <= -180f) {
            angle += 360f;
        }
        diff.angleDiff = angle;
        return diff;
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }

    /**
     * @return the distance between two points
     */
    public static float distance(@Size(2) float[] a, @Size(2) float[] b) {
        return (float) Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    /**
     * The transform between the last checkpoint and the current event: xDiff/yDiff move of the
     * fingers' center, scale and distanceDiff of the fingers' distance, angleDiff (degrees,
     * clockwise on screen) of the line between them. Pooled; values stay readable after recycle
     * until the object is obtained again.
     */
    public static class TransformDiff {
        private static final ArrayDeque<TransformDiff> pool = new ArrayDeque<>();

        public float xDiff;
        public float yDiff;
        public float angleDiff;
        public float scale;
        public float distanceDiff;

        private TransformDiff() {
        }

        static TransformDiff obtain() {
            TransformDiff diff;
            synchronized (pool) {
                diff = pool.poll();
            }
            if (diff == null) {
                diff = new TransformDiff();
            }
            diff.xDiff = 0;
            diff.yDiff = 0;
            diff.angleDiff = 0;
            diff.scale = 1;
            diff.distanceDiff = 0;
            return diff;
        }

        public void recycle() {
            synchronized (pool) {
                if (pool.size() < 16 && !pool.contains(this)) {
                    pool.push(this);
                }
            }
        }
    }
}
