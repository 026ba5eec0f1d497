/*
 * Draws a texture unchanged onto the shape.
 */
package ly.img.android.opengl.programs;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Each fragment takes the texel at its v_texCoord as its colour, alpha included; mediump sets the
 * float precision that a GLES 2.0 fragment shader has no default for.
 */
public class GlProgramShapeDraw extends GlProgram {

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D u_image;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_image, v_texCoord);\n"
            + "}\n";

    public GlProgramShapeDraw() {
        super(DEFAULT_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public void setUniformImage(GlTexture texture) {
        // The texture goes to the sampler u_image, with 0 passed as its unit argument.
        setUniformTexture("u_image", texture, 0);
    }
}
