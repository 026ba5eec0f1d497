/*
 * Applies the focus (tilt shift) settings in one pass into a frame buffer of the input's size:
 * sharp inside the radial or linear focus region, blurred outside. Without a focus mode the input
 * is handed on unchanged. The pass keeps the input's orientation. The input shows the whole image
 * stretched to its size, so the focus is measured in the image's own pixels, as FocusUILayer
 * draws it over the image.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Rect;
import android.opengl.GLES20;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramFocus;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;

public class GlFocusOperation extends GlOperation {

    private FocusSettings focusSettings;
    private EditorShowState showState;
    private GlShape shape;
    private GlProgramFocus program;
    private GlFrameBufferTexture frameBufferTexture;

    @Override
    protected void glSetup() {
        shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, GlShape.FLIPPED_TEXTURE_DATA, true);
        program = new GlProgramFocus();
    }

    @Nullable
    @Override
    protected GlTexture doOperation(GlTexture sourceTexture) {
        FocusEditorTool.MODE mode = focusSettings.getFocusMode();
        if (mode == FocusEditorTool.MODE.NO_FOCUS || sourceTexture == null) {
            if (isDirty()) {
                removeDirtyFlag();
            }
            return sourceTexture;
        }
        if (isDirty()) {
            int width = sourceTexture.getTextureWidth();
            int height = sourceTexture.getTextureHeight();
            frameBufferTexture = GlFrameBufferTexture.ofSize(frameBufferTexture, width, height);
            // The focus values in the image's pixels.
            Rect imageRect = showState.getImageRect();
            FocusSettings.ScaleContext focus = focusSettings.generateScaledContext(new Rect(0, 0, imageRect.width(), imageRect.height()));

            frameBufferTexture.startRecord();
            shape.enable(program);
            program.setUniformImage(sourceTexture);
            program.setUniformFocus(mode == FocusEditorTool.MODE.LINEAR,
                    focus.getFocusX(), focus.getFocusY(), focus.getFocusAngle(),
                    focus.getFocusInnerRadius(), focus.getFocusOuterRadius(), focusSettings.getIntensity(),
                    imageRect.width(), imageRect.height());
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            frameBufferTexture.stopRecord();
            removeDirtyFlag();
        }
        return frameBufferTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        focusSettings = stateHandler.getSettingsModel(FocusSettings.class);
        showState = stateHandler.getStateModel(EditorShowState.class);
    }
}
