/*
 * A GlRect for layers drawn over the picture. Besides shape and texture it carries background
 * coordinates: where each corner lies within the visible image area (0..1 inside it), bound to
 * the program's a_backgroundCord attribute when the program has one.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.nio.FloatBuffer;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

@WorkerThread
public class GlLayerRect extends GlRect {

    public static final String ATTRIBUTE_BACKGROUND_CORD = "a_backgroundCord";

    private final float[] backgroundCords = new float[8];
    private FloatBuffer backgroundBuffer = fill(null, backgroundCords);
    private int backgroundAttribute = -1;

    public GlLayerRect() {
        super();
    }

    /**
     * @param destination    the layer rect in image coordinates
     * @param transformation maps it onto the stage
     * @param visibleArea    the visible image area on the stage
     */
    public void setBackgroundTexture(MultiRect destination, @Nullable Transformation transformation, MultiRect visibleArea) {
        destination.getEdges(backgroundCords);
        if (transformation != null) {
            transformation.mapPoints(backgroundCords);
        }
        for (int i = 0; i < backgroundCords.length; i += 2) {
            backgroundCords[i] = (backgroundCords[i] - visibleArea.left) / visibleArea.width();
            backgroundCords[i + 1] = (backgroundCords[i + 1] - visibleArea.top) / visibleArea.height();
        }
        backgroundBuffer = fill(backgroundBuffer, backgroundCords);
    }

    @Override
    public void enable(GlProgram program) {
        super.enable(program);
        backgroundAttribute = program.getAttribute(ATTRIBUTE_BACKGROUND_CORD);
        if (backgroundAttribute >= 0) {
            GLES20.glVertexAttribPointer(backgroundAttribute, 2, GLES20.GL_FLOAT, false, 0, backgroundBuffer);
            GLES20.glEnableVertexAttribArray(backgroundAttribute);
        }
    }

    @Override
    public void disable() {
        super.disable();
        if (backgroundAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(backgroundAttribute);
        }
    }
}
