/*
 * Holds one quad's four corners as vertex and texture coordinates, fills them from a MultiRect
 * mapped through an optional Transformation and normalized against width and height, and draws
 * them as a triangle strip. The setters only mark the data dirty, and enable pushes both arrays to
 * the parent buffers when dirty, so setters must run before enable and enable before draw.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Draw a Rect to the current opengl context.
 * This draws with the draw mode {@link GLES20#GL_TRIANGLE_STRIP}.
 *
 * Note: This Class is NOT thread secure and must be called on the same thread on which the Opengl context is currently active.
 */
@WorkerThread
public class GlRect extends GlShape {

    /**
     * a Float-Array witch hold the vertex coordinates
     */
    protected float[] vertexCords = new float[]{
            -1, 1,
            -1, -1,
            1, 1,
            1, -1,
    };
    /**
     * a Float-Array witch hold the texture coordinates
     */
    protected float[] textureCords = new float[]{
            0, 0,
            0, 1,
            1, 0,
            1, 1,
    };

    /**
     * Starts true, so the first enable also uploads the default full-screen quad and full texture
     * range.
     */
    boolean needUpdate = true;

    public GlRect(float[] vertexData, boolean fixedData) {
        super(vertexData, fixedData);
    }

    public GlRect(float[] vertexData, float[] textureData, boolean fixedData) {
        super(vertexData, textureData, fixedData);
    }

    public GlRect() {
    }

    public GlRect(boolean fixedData) {
        super(fixedData);
    }

    /**
     * Load normalized Vertex cords into the buffer
     */
    public void setShape(MultiRect rect, @Nullable Transformation transformation, int width, int height) {
        needUpdate = true;

        // vertexCords is reused for reading the edges, mapping them and normalizing them, so no
        // new array is made per call.
        rect.getEdges(vertexCords);
        if (transformation != null) {
            transformation.mapPoints(vertexCords);
        }
        normalizeToVertexCords(vertexCords, width, height);
    }

    /**
     * Load normalized Texture cords into the buffer
     */
    public void setTexture(MultiRect rect, @Nullable Transformation transformation, int width, int height) {
        needUpdate = true;

        rect.getEdges(textureCords);
        if (transformation != null) {
            transformation.mapPoints(textureCords);
        }
        normalizeToTextureCords(textureCords, width, height);
    }

    /**
     * Enables vertex arrays
     */
    @Override
    public void enable(GlProgram program) {
        if (needUpdate) {
            // Both arrays are uploaded together, even when only one setter ran.
            updateVerticesData(vertexCords, textureCords);
        }
        super.enable(program);
    }

    /**
     * Draws an Rect.
     * A context has to set {@link #enable(GlProgram)} before this can work
     */
    public void draw() {
        // The four vertices in strip order (top-left, bottom-left, top-right, bottom-right by
        // default) form two triangles covering the rect.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
