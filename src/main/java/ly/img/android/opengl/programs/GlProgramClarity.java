/*
 * Clarity: local contrast by unsharp masking. The image minus a four-tap blur (taken u_step
 * apart) is added back, scaled by the clarity (0 leaves the image unchanged).
 */
package ly.img.android.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramClarity extends GlProgram {

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "uniform float u_clarity;\n"
            + "uniform vec2 u_step;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(u_image, v_texCoord);\n"
            + "  vec4 blur = 0.25 * (texture2D(u_image, v_texCoord + vec2(u_step.x, 0.0))\n"
            + "      + texture2D(u_image, v_texCoord - vec2(u_step.x, 0.0))\n"
            + "      + texture2D(u_image, v_texCoord + vec2(0.0, u_step.y))\n"
            + "      + texture2D(u_image, v_texCoord - vec2(0.0, u_step.y)));\n"
            + "  gl_FragColor = vec4(clamp(color.rgb + (color.rgb - blur.rgb) * u_clarity, 0.0, 1.0), color.a);\n"
            + "}\n";

    public GlProgramClarity() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformImage(GlTexture texture) {
        setUniformTexture("u_image", texture, 0);
    }

    public void setUniformClarity(float clarity) {
        GLES20.glUniform1f(getUniform("u_clarity"), clarity);
    }

    /**
     * @param x blur distance as a fraction of the texture width
     * @param y blur distance as a fraction of the texture height
     */
    public void setUniformStep(float x, float y) {
        GLES20.glUniform2f(getUniform("u_step"), x, y);
    }
}
