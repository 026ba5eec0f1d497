/*
 * Applies the clarity of the colour adjustment settings (local contrast) in one pass into a frame
 * buffer of the input's size. At clarity 0 the input is handed on unchanged. The pass keeps the
 * input's orientation.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramClarity;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * bindStateHandler must run before the first doOperation, because each call reads the clarity from
 * the settings model it stores. glSetup builds the shape and program once, and the frame buffer is
 * only created on the first dirty render with a nonzero clarity. Renders are driven by the dirty
 * flag: a clean call reuses the last output.
 */
public class GlClarityOperation extends GlOperation {

    private ColorAdjustmentSettings adjustmentSettings;
    private GlShape shape;
    private GlProgramClarity program;
    private GlFrameBufferTexture frameBufferTexture;

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, GlShape.FLIPPED_TEXTURE_DATA, true);
        program = new GlProgramClarity();
    }

    @Nullable
    @Override
    protected GlTexture doOperation(GlTexture sourceTexture) {
        float clarity = adjustmentSettings.getClarity();
        if (clarity == 0 || sourceTexture == null) {
            if (isDirty()) {
                removeDirtyFlag();
            }
            return sourceTexture;
        }
        if (isDirty()) {
            int width = sourceTexture.getTextureWidth();
            int height = sourceTexture.getTextureHeight();
            // The previous buffer is passed in along with the input's current size, so the output
            // follows any change in the input's dimensions.
            frameBufferTexture = GlFrameBufferTexture.ofSize(frameBufferTexture, width, height);
            frameBufferTexture.startRecord();
            shape.enable(program);
            program.setUniformImage(sourceTexture);
            program.setUniformClarity(clarity);
            // The sampling step is four texels in each direction in texture coordinates; for a
            // 1024 by 768 input that is about 0.0039 by 0.0052.
            program.setUniformStep(4f / width, 4f / height);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            frameBufferTexture.stopRecord();
            removeDirtyFlag();
        }
        // If the operation is not dirty, the buffer from the last render is returned without
        // drawing again.
        return frameBufferTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        adjustmentSettings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }
}
