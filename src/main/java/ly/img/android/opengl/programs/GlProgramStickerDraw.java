/*
 * Draws a sticker texture through a colour matrix. Where the sticker lies outside the visible
 * image area (its background coordinates leave 0..1) it is covered with diagonal lines of the
 * outside line colour; the range rect (centre and size relative to the stage) and the stage
 * aspect keep the lines at 45 degrees on the stage.
 */
package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

public class GlProgramStickerDraw extends GlProgram {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "attribute vec2 a_backgroundCord;\n"
            + "varying vec2 v_texCoord;\n"
            + "varying vec2 v_backgroundCord;\n"
            + "void main() {\n"
            + "  gl_Position = a_position;\n"
            + "  v_texCoord = a_texCoord;\n"
            + "  v_backgroundCord = a_backgroundCord;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "uniform mat4 u_colorMatrix;\n"
            + "uniform vec4 u_colorOffset;\n"
            + "uniform vec4 u_outsideLineColor;\n"
            + "uniform float u_outsideLineAspect;\n"
            + "uniform vec4 u_outsideRangeRect;\n"
            + "varying vec2 v_texCoord;\n"
            + "varying vec2 v_backgroundCord;\n"
            + "void main() {\n"
            + "  vec4 color = clamp(u_colorMatrix * texture2D(u_image, v_texCoord) + u_colorOffset, 0.0, 1.0);\n"
            + "  if (any(lessThan(v_backgroundCord, vec2(0.0))) || any(greaterThan(v_backgroundCord, vec2(1.0)))) {\n"
            + "    vec2 stagePos = u_outsideRangeRect.xy + (v_backgroundCord - 0.5) * u_outsideRangeRect.zw;\n"
            + "    if (mod((stagePos.x * u_outsideLineAspect + stagePos.y) * 60.0, 2.0) < 1.0) {\n"
            + "      color = u_outsideLineColor * color.a;\n"
            + "    }\n"
            + "  }\n"
            + "  gl_FragColor = color;\n"
            + "}\n";

    public GlProgramStickerDraw() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformImage(GlTexture texture) {
        setUniformTexture("u_image", texture, 0);
    }

    public void setAndroidColorMatrix(ColorMatrix colorMatrix) {
        setUniformColorMatrix(colorMatrix);
    }

    public void setUniformOutsideLineColor(float[] rgba) {
        GLES20.glUniform4fv(getUniform("u_outsideLineColor"), 1, rgba, 0);
    }

    /**
     * @param aspect stage width / height
     */
    public void setUniformOutsideLineAspect(float aspect) {
        GLES20.glUniform1f(getUniform("u_outsideLineAspect"), aspect);
    }

    /**
     * @param x centre x of the visible range relative to the stage width
     * @param y centre y relative to the stage height
     * @param w width relative to the stage width
     * @param h height relative to the stage height
     */
    public void setUniformOutsideRangeRect(float x, float y, float w, float h) {
        GLES20.glUniform4f(getUniform("u_outsideRangeRect"), x, y, w, h);
    }
}
