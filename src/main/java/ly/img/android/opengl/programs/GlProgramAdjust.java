/*
 * The colour adjustment pass: gamma, then shadows and highlights lifted by luminance, then an
 * Android colour matrix (contrast, brightness, saturation, exposure). All values are neutral at
 * gamma 1, shadows 0, highlights 0 and the identity matrix.
 */
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramAdjust extends GlProgram {

    /**
     * Gamma is floored by max(u_gamma, 0.01) so a zero gamma cannot divide by zero; gamma 2 raises
     * each channel to the power 0.5, turning 0.25 into 0.5. The shadows lift is u_shadows*0.5 at
     * luma 0, fading to nothing by luma 0.5, while the highlights lift grows from luma 0.5 to
     * u_highlights*0.5 at luma 1; the final colour is clamped to 0..1 only after the matrix and
     * offset.
     */
    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "uniform float u_gamma;\n"
            + "uniform float u_shadows;\n"
            + "uniform float u_highlights;\n"
            + "uniform mat4 u_colorMatrix;\n"
            + "uniform vec4 u_colorOffset;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(u_image, v_texCoord);\n"
            + "  vec3 rgb = pow(color.rgb, vec3(1.0 / max(u_gamma, 0.01)));\n"
            + "  float luma = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
            + "  rgb += u_shadows * 0.5 * (1.0 - smoothstep(0.0, 0.5, luma));\n"
            + "  rgb += u_highlights * 0.5 * smoothstep(0.5, 1.0, luma);\n"
            + "  gl_FragColor = clamp(u_colorMatrix * vec4(rgb, color.a) + u_colorOffset, 0.0, 1.0);\n"
            + "}\n";

    /**
     * Uses the pass-through vertex shader, so the shape's a_texCoord reaches v_texCoord unchanged.
     */
    public GlProgramAdjust() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /**
     * Binds the image to texture unit 0; like the setters below, this sets uniforms of the current
     * program, so it must follow use or a shape's enable.
     */
    public void setUniformImage(GlTexture texture) {
        setUniformTexture("u_image", texture, 0);
    }

    public void setUniformGamma(float gamma) {
        GLES20.glUniform1f(getUniform("u_gamma"), gamma);
    }

    public void setUniformShadows(float shadows) {
        GLES20.glUniform1f(getUniform("u_shadows"), shadows);
    }

    public void setUniformHighlights(float highlights) {
        GLES20.glUniform1f(getUniform("u_highlights"), highlights);
    }

    public void setAndroidColorMatrix(ColorMatrix colorMatrix) {
        setUniformColorMatrix(colorMatrix);
    }
}
