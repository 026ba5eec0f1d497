/*
 * Applies a rectangular scissor clip to GL drawing and remembers the state it replaced, so a
 * nested clip can be undone. enable converts the crop from top-down stage coordinates to GL's
 * bottom-up window coordinates, clamps it to the stage and turns the scissor test on, or off when
 * no crop is set. disable re-applies the remembered state. The current state and the scratch rect
 * and matrix are static, so they are shared by every instance.
 */
package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import ly.img.android.sdk.models.chunk.MultiRect;

/**
 * This is a simple implementation of the OpenGL "scissor" test
 * But here we can push and pop scissor states, because we can not rely on that any other thread do not reset it zoom or mess with it
 *
 */
@WorkerThread
public class GlClearScissor {

    /**
     * private rect object
     */
    private static RectF glCropRect = new RectF();

    /**
     * private matrix
     */
    private static Matrix flipCropRangeMatrix = new Matrix();

    /**
     * the current state inside the thread
     */
    private static GlClearScissor currentScissorState = new GlClearScissor();

    /**
     * the rect consisting of 4 point that represent a rotated/wrapt/translated/scales or what ever rectangle
     */
    private MultiRect crop;

    /**
     * the stage dimensions
     */
    private int stageWidth;
    private int stageHeight;

    /**
     * The older state to fall back delivered from {@link #currentScissorState}
     */
    private GlClearScissor oldState = null;

    /**
     * init  the class
     */
    public GlClearScissor() {
        // With crop null, enable switches the scissor test off, so this instance acts as the
        // no-clip state; the initial currentScissorState is one of these.
        this.crop = null;
        this.stageWidth = 0;
        this.stageHeight = 0;
    }

    /**
     * init the class and set settings
     *
     * @param crop        the crop rect
     * @param stageWidth  the stage width
     * @param stageHeight the stage height
     */
    public GlClearScissor(@NonNull MultiRect crop, int stageWidth, int stageHeight) {
        this.crop = crop;
        this.stageWidth = stageWidth;
        this.stageHeight = stageHeight;
    }

    /**
     * Change the settings of the constructor
     *
     * @param crop        the crop rect
     * @param stageWidth  the stage width
     * @param stageHeight the stage height
     * @see #GlClearScissor(MultiRect, int, int)
     */
    public void set(@NonNull MultiRect crop, int stageWidth, int stageHeight) {
        this.crop = crop;
        this.stageWidth = stageWidth;
        this.stageHeight = stageHeight;
    }

    /**
     * change to this scissor and save the current to push to:backup
     *
     * @see #disable()
     */
    public void enable() {
        // Saved so disable can restore it; nested enable and disable calls only unwind correctly
        // in reverse order.
        oldState = currentScissorState;

        if (crop == null) {
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        } else {
            GlObject.resetToDisplayViewPort();

            glCropRect.set(crop);

            flipCropRangeMatrix.reset();
            // Mirrors y around the stage middle, so y becomes stageHeight - y: with stageHeight
            // 200, a crop from top 20 to bottom 60 maps to 180 and 140, and mapRect sorts them
            // into top 140, bottom 180.
            flipCropRangeMatrix.setScale(1, -1, stageWidth / 2f, stageHeight / 2f);

            flipCropRangeMatrix.mapRect(glCropRect);

            // Clamps the box so it never starts below zero or reaches past the stage width or
            // height.
            glCropRect.top = glCropRect.top < 0 ? 0 : glCropRect.top;
            glCropRect.left = glCropRect.left < 0 ? 0 : glCropRect.left;
            glCropRect.right = glCropRect.right > stageWidth ? stageWidth : glCropRect.right;
            glCropRect.bottom = glCropRect.bottom > stageHeight ? stageHeight : glCropRect.bottom;

            // glScissor takes the lower-left corner plus a size, so after the flip top is the
            // lower edge; the example gives y 140 and height 40.
            GLES20.glScissor(Math.round(glCropRect.left), Math.round(glCropRect.top),
                    Math.round(glCropRect.width()), Math.round(glCropRect.height()));
            GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        }
        currentScissorState = this;
    }

    /**
     * Pop the recent saved state from stack
     *
     * @see #enable()
     */
    public void disable() {
        // Re-enabling the saved state reapplies its crop, or switches the test off, and makes it
        // current again, keeping the state it had saved itself; if enable never ran here, nothing
        // changes.
        if (oldState != null) {
            GlClearScissor olderState = oldState.oldState;
            oldState.enable();
            oldState.oldState = olderState;
        }
    }
}
