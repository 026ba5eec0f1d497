/*
 * Focus (tilt shift): keeps a radial or linear region sharp and blurs the rest. The blur amount
 * rises from 0 at the inner radius to u_intensity at the outer radius, measured from the focus
 * point (radial) or from the line through it at the focus angle (linear), in the pixels of the
 * image that the texture shows stretched.
 */
package ly.img.android.opengl.programs;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramFocus extends GlProgram {

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "uniform vec2 u_size;\n"
            + "uniform vec2 u_imageSize;\n"
            + "uniform vec2 u_position;\n"
            + "uniform float u_angle;\n"
            + "uniform float u_innerRadius;\n"
            + "uniform float u_outerRadius;\n"
            + "uniform float u_intensity;\n"
            + "uniform int u_linear;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  vec2 p = v_texCoord * u_imageSize - u_position;\n"
            + "  float a = radians(u_angle);\n"
            + "  float d = u_linear == 1 ? abs(dot(p, vec2(-sin(a), cos(a)))) : length(p);\n"
            + "  float mask = smoothstep(u_innerRadius, u_outerRadius, d) * u_intensity;\n"
            + "  vec2 texel = 4.0 / u_size;\n"
            + "  vec4 blur = vec4(0.0);\n"
            + "  for (int x = -2; x <= 2; x++) {\n"
            + "    for (int y = -2; y <= 2; y++) {\n"
            + "      blur += texture2D(u_image, v_texCoord + vec2(float(x), float(y)) * texel);\n"
            + "    }\n"
            + "  }\n"
            + "  gl_FragColor = mix(texture2D(u_image, v_texCoord), blur / 25.0, mask);\n"
            + "}\n";

    public GlProgramFocus() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformImage(GlTexture texture) {
        setUniformTexture("u_image", texture, 0);
        GLES20.glUniform2f(getUniform("u_size"), texture.getTextureWidth(), texture.getTextureHeight());
    }

    /**
     * @param linear      true for a band along a line, false for a circle
     * @param x           focus point in image pixels
     * @param y           focus point in image pixels
     * @param angle       angle of the line in degrees
     * @param innerRadius sharp up to here, in image pixels
     * @param outerRadius fully blurred from here, in image pixels
     * @param intensity   blur strength at full blur, 0..1
     * @param imageWidth  width of the image that the texture shows
     * @param imageHeight height of the image that the texture shows
     */
    public void setUniformFocus(boolean linear, float x, float y, float angle, float innerRadius, float outerRadius, float intensity,
                                float imageWidth, float imageHeight) {
        GLES20.glUniform1i(getUniform("u_linear"), linear ? 1 : 0);
        GLES20.glUniform2f(getUniform("u_position"), x, y);
        GLES20.glUniform1f(getUniform("u_angle"), angle);
        GLES20.glUniform1f(getUniform("u_innerRadius"), innerRadius);
        GLES20.glUniform1f(getUniform("u_outerRadius"), outerRadius);
        GLES20.glUniform1f(getUniform("u_intensity"), intensity);
        GLES20.glUniform2f(getUniform("u_imageSize"), imageWidth, imageHeight);
    }
}
