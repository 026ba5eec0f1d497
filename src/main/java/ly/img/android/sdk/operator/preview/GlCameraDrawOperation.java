/*
 * The last step of the camera preview chain: draws the camera frame into a stage-sized frame
 * buffer over the camera background colour, which shows where the fitted frame leaves the stage
 * uncovered. The pass keeps the input's orientation.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlOperation {

    private float[] backgroundColor;
    private GlShape shape;
    private GlProgramShapeDraw program;
    private GlFrameBufferTexture frameBufferTexture;

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, GlShape.FLIPPED_TEXTURE_DATA, true);
        program = new GlProgramShapeDraw();
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
    }

    @Nullable
    @Override
    protected GlTexture doOperation(GlTexture sourceTexture) {
        if (isDirty() && sourceTexture != null) {
            frameBufferTexture.startRecord();
            GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The frame is composed over the background with premultiplied alpha.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            program.setUseDynamicInput(sourceTexture instanceof GlCameraTexture);
            shape.enable(program);
            program.setUniformImage(sourceTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            GLES20.glDisable(GLES20.GL_BLEND);
            frameBufferTexture.stopRecord();
            removeDirtyFlag();
        }
        return frameBufferTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        backgroundColor = stateHandler.getStateModel(CameraSettings.class).getBackgroundColor();
    }
}
