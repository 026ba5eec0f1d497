/*
 * A shape of vertex and texture coordinates kept in two GL array buffers, drawn by the caller
 * (usually as a four-vertex triangle strip). enable binds both buffers to the attributes
 * a_position and a_texCoord of the given program; updated data is uploaded on the next enable.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;
import android.support.annotation.WorkerThread;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

@WorkerThread
public class GlShape extends GlObject {

    public static final String ATTRIBUTE_POSITION = "a_position";
    public static final String ATTRIBUTE_TEXTURE_CORD = "a_texCoord";

    /**
     * Clip-space corners in strip order top-left, bottom-left, top-right, bottom-right; with the
     * default texture coordinates they draw the texture upright over the whole viewport.
     */
    public static final float[] FILL_VIEWPORT_VERTICES_DATA = {
            -1, 1,
            -1, -1,
            1, 1,
            1, -1,
    };

    /**
     * The same quad with the corners moved so the texture appears turned 90 degrees counter-clockwise.
     */
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_90_DEG_CORRECTION = {
            -1, -1,
            1, -1,
            -1, 1,
            1, 1,
    };

    /**
     * Turned 180 degrees.
     */
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_180_DEG_CORRECTION = {
            1, -1,
            1, 1,
            -1, -1,
            -1, 1,
    };

    /**
     * Turned 270 degrees counter-clockwise (90 clockwise).
     */
    public static final float[] FILL_VIEWPORT_VERTICES_DATA_270_DEG_CORRECTION = {
            1, 1,
            -1, 1,
            1, -1,
            -1, -1,
    };

    /**
     * Texture corners matching the vertex order above; t = 0 is the top row of an uploaded bitmap.
     */
    protected static final float[] FILL_TEXTURE_DATA = {
            0, 0,
            0, 1,
            1, 0,
            1, 1,
    };

    /**
     * Texture corners upside down. A pass that draws a texture into a frame buffer turns it upside
     * down in texture space, so passes that must keep their input's orientation draw with these.
     */
    public static final float[] FLIPPED_TEXTURE_DATA = {
            0, 1,
            0, 0,
            1, 1,
            1, 0,
    };

    private final int usage;
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private final int[] bufferHandles = new int[2];
    private boolean buffersCreated = false;
    private volatile boolean needUpload = true;

    private int positionAttribute = -1;
    private int textureAttribute = -1;

    public GlShape() {
        this(false);
    }

    /**
     * @param fixedData true for data set once (static draw usage), false for data updated often.
     */
    public GlShape(boolean fixedData) {
        this(FILL_VIEWPORT_VERTICES_DATA, FILL_TEXTURE_DATA, fixedData);
    }

    public GlShape(float[] vertexData, boolean fixedData) {
        this(vertexData, FILL_TEXTURE_DATA, fixedData);
    }

    public GlShape(float[] vertexData, float[] textureData, boolean fixedData) {
        usage = fixedData ? GLES20.GL_STATIC_DRAW : GLES20.GL_DYNAMIC_DRAW;
        updateVerticesData(vertexData, textureData);
    }

    public void updateVerticesData(float[] vertices) {
        vertexBuffer = fill(vertexBuffer, vertices);
        needUpload = true;
    }

    public void updateVerticesData(float[] vertices, float[] textureCords) {
        vertexBuffer = fill(vertexBuffer, vertices);
        textureBuffer = fill(textureBuffer, textureCords);
        needUpload = true;
    }

    protected static FloatBuffer fill(FloatBuffer buffer, float[] data) {
        if (buffer == null || buffer.capacity() != data.length) {
            buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        buffer.position(0);
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    /**
     * Makes the program current and binds the coordinates to its attributes.
     */
    public void enable(GlProgram program) {
        program.use();
        if (!buffersCreated) {
            GLES20.glGenBuffers(2, bufferHandles, 0);
            buffersCreated = true;
        }
        if (needUpload) {
            needUpload = false;
            upload(bufferHandles[0], vertexBuffer);
            upload(bufferHandles[1], textureBuffer);
        }
        positionAttribute = bindAttribute(program.getAttribute(ATTRIBUTE_POSITION), bufferHandles[0]);
        textureAttribute = bindAttribute(program.getAttribute(ATTRIBUTE_TEXTURE_CORD), bufferHandles[1]);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    private void upload(int handle, FloatBuffer data) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handle);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.capacity() * 4, data, usage);
    }

    private static int bindAttribute(int attribute, int bufferHandle) {
        if (attribute >= 0) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle);
            GLES20.glVertexAttribPointer(attribute, 2, GLES20.GL_FLOAT, false, 0, 0);
            GLES20.glEnableVertexAttribArray(attribute);
        }
        return attribute;
    }

    public void disable() {
        if (positionAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(positionAttribute);
        }
        if (textureAttribute >= 0) {
            GLES20.glDisableVertexAttribArray(textureAttribute);
        }
    }

    /**
     * Turns pixel points (x right, y down, within width x height) into clip space (-1..1, y up).
     */
    protected void normalizeToVertexCords(float[] cords, int width, int height) {
        for (int i = 0; i + 1 < cords.length; i += 2) {
            cords[i] = cords[i] / width * 2f - 1f;
            cords[i + 1] = 1f - cords[i + 1] / height * 2f;
        }
    }

    /**
     * Turns pixel points into texture coordinates (0..1, t down like the bitmap rows).
     */
    protected void normalizeToTextureCords(float[] cords, int width, int height) {
        for (int i = 0; i + 1 < cords.length; i += 2) {
            cords[i] = cords[i] / width;
            cords[i + 1] = cords[i + 1] / height;
        }
    }

    @Override
    protected void onRelease() {
        if (buffersCreated) {
            GLES20.glDeleteBuffers(2, bufferHandles, 0);
            buffersCreated = false;
        }
        needUpload = true;
    }
}
