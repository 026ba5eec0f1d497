/*
 * A GL program built from a vertex and a fragment shader on first use. Attribute and uniform
 * locations are looked up once and cached. With dynamic input the fragment shader's u_image
 * sampler becomes an external (camera) sampler and the program is rebuilt.
 */
package ly.img.android.opengl.canvas;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;
import android.support.annotation.WorkerThread;

import java.util.HashMap;

import ly.img.android.opengl.textures.GlTexture;

@WorkerThread
public abstract class GlProgram extends GlObject {

    /**
     * Passes the shape's clip-space position and texture coordinate through.
     */
    protected static final String DEFAULT_VERTEX_SHADER = ""
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_Position = a_position;\n"
            + "  v_texCoord = a_texCoord;\n"
            + "}\n";

    private static final String IMAGE_SAMPLER = "uniform sampler2D u_image;";
    private static final String EXTERNAL_IMAGE_SAMPLER = "uniform samplerExternalOES u_image;";
    /**
     * Must come before any other token of the shader.
     */
    private static final String EXTERNAL_IMAGE_EXTENSION = "#extension GL_OES_EGL_image_external : require\n";

    private final String vertexShader;
    private final String fragmentShader;
    private boolean useDynamicInput = false;
    private boolean needBuild = true;
    private int programHandle = 0;
    private final HashMap<String, Integer> locations = new HashMap<>();
    private final float[] colorMatrix = new float[16];
    private final float[] colorOffset = new float[4];

    protected GlProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * @param useDynamicInput true to sample u_image from an external texture (a camera frame).
     */
    public void setUseDynamicInput(boolean useDynamicInput) {
        if (this.useDynamicInput != useDynamicInput) {
            this.useDynamicInput = useDynamicInput;
            needBuild = true;
        }
    }

    /**
     * Builds the program if needed and makes it current.
     */
    public void use() {
        if (needBuild) {
            build();
        }
        GLES20.glUseProgram(programHandle);
    }

    private void build() {
        needBuild = false;
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
        }
        locations.clear();
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER,
                useDynamicInput ? EXTERNAL_IMAGE_EXTENSION + fragmentShader.replace(IMAGE_SAMPLER, EXTERNAL_IMAGE_SAMPLER) : fragmentShader);

        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertex);
        GLES20.glAttachShader(programHandle, fragment);
        GLES20.glLinkProgram(programHandle);
        // The shaders are kept alive by the program, so they can be flagged for deletion now.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);

        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(programHandle);
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
            throw new RuntimeException("Could not link program: " + log);
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader: " + log + "\n" + source);
        }
        return shader;
    }

    /**
     * @return the location of the attribute, or -1 if the program has none of that name.
     */
    public int getAttribute(String name) {
        Integer location = locations.get(name);
        if (location == null) {
            location = GLES20.glGetAttribLocation(programHandle, name);
            locations.put(name, location);
        }
        return location;
    }

    public int getUniform(String name) {
        Integer location = locations.get(name);
        if (location == null) {
            location = GLES20.glGetUniformLocation(programHandle, name);
            locations.put(name, location);
        }
        return location;
    }

    /**
     * Binds the texture to the given texture unit and points the sampler uniform at that unit.
     */
    protected void setUniformTexture(String name, GlTexture texture, int unit) {
        texture.bindTexture(unit);
        GLES20.glUniform1i(getUniform(name), unit);
    }

    /**
     * Passes an Android ColorMatrix (4x5, rows R G B A, offsets in 0..255) as the mat4 uniform
     * u_colorMatrix and the vec4 uniform u_colorOffset, for colours in 0..1.
     */
    protected void setUniformColorMatrix(ColorMatrix matrix) {
        float[] m = matrix.getArray();
        for (int row = 0; row < 4; row++) {
            for (int column = 0; column < 4; column++) {
                // GL matrices are column-major: column j holds the factors of input channel j.
                colorMatrix[column * 4 + row] = m[row * 5 + column];
            }
            colorOffset[row] = m[row * 5 + 4] / 255f;
        }
        GLES20.glUniformMatrix4fv(getUniform("u_colorMatrix"), 1, false, colorMatrix, 0);
        GLES20.glUniform4fv(getUniform("u_colorOffset"), 1, colorOffset, 0);
    }

    @Override
    protected void onRelease() {
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        locations.clear();
        needBuild = true;
    }
}
