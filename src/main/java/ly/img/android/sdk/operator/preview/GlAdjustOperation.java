/*
 * Applies the color adjustment settings to an input texture with one full-viewport draw into its
 * own frame buffer. bindStateHandler must run first to supply adjustmentSettings, and glSetup must
 * run to create the shape, program and stage-sized frame buffer. doOperation renders only while
 * the operation is flagged dirty; otherwise it returns the frame buffer as it was last drawn. The
 * color-adjustment event set flags it dirty when settings change.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramAdjust;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.ColorAdjustmentOperation;

/**
 * GlAdjustOperation
 * ====================
 * <p/>
 * Renders the color adjustments of {@link ColorAdjustmentSettings} with opengl.
 * {@see ColorAdjustmentOperation} for more informations about color matrix operations and Math
 */
public class GlAdjustOperation extends GlOperation {

    /**
     * A single instance reused on every render. ColorAdjustmentOperation.setColorMatrixValues
     * fills it from the settings and the result goes to the shader.
     */
    private ColorMatrix colorMatrix = new ColorMatrix();
    private GlShape shape;
    private GlProgramAdjust adjustProgram;
    private GlFrameBufferTexture frameBufferTexture;

    private ColorAdjustmentSettings adjustmentSettings;

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        adjustProgram = new GlProgramAdjust();
        // Sized to the stage at setup time, so the output has the stage's size rather than the
        // input texture's.
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
        frameBufferTexture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Marks current Operation als dirty.
     */
    @Override
    @AnyThread
    public void flagAsDirty() {
        super.flagAsDirty();
    }

    /**
     * Do the adjustment operation.
     *
     * @return the FrameBufferTexture
     */
    @Nullable
    @Override
    public GlTexture doOperation(GlTexture inputTexture) {

        // While the operation is clean nothing is drawn, even if a different inputTexture is
        // passed, and the previous result is returned.
        if (isDirty()) {
            frameBufferTexture.startRecord();

            shape.enable(adjustProgram);

            adjustProgram.setUniformImage(inputTexture);
            adjustProgram.setUniformGamma(adjustmentSettings.getGamma());
            adjustProgram.setUniformShadows(adjustmentSettings.getShadow());
            adjustProgram.setUniformHighlights(adjustmentSettings.getHighlight());

            adjustProgram.setAndroidColorMatrix(ColorAdjustmentOperation.setColorMatrixValues(adjustmentSettings, colorMatrix));

            // Four vertices as a triangle strip cover the whole viewport with one quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            shape.disable();

            frameBufferTexture.stopRecord();

            // Cleared only after recording stops, so the next call reuses this result until
            // something flags the operation dirty again.
            removeDirtyFlag();
        }
        return frameBufferTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        // Must be called before the first doOperation, because doOperation reads
        // adjustmentSettings without a null check.
        adjustmentSettings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }
}
