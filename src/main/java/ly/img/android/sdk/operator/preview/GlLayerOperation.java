/*
 * The last step of the picture chain: draws the processed image at its place on the stage into a
 * stage-sized frame buffer over the layer list's background colour, then lets every attached GL
 * layer of the layer list draw over it (GlLayer.onDrawGl). While crop is enabled all drawing is clipped to
 * the visible image region. Edit-mode changes enable crop at once; disableCropDelayed, called a
 * moment later, turns it off in the modes that edit the crop (transform and frame), where the
 * whole image stays visible.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlLayerOperation extends GlOperation {

    private EditorShowState showState;
    private LayerListSettings layerListSettings;
    private volatile boolean cropEnabled = true;

    private GlRect imageShape;
    private GlProgramShapeDraw program;
    private GlFrameBufferTexture frameBufferTexture;
    private final GlClearScissor scissor = new GlClearScissor();
    private final MultiRect cropRect = MultiRect.permanent();

    @Override
    protected void glSetup() {
        imageShape = new GlRect();
        program = new GlProgramShapeDraw();
        frameBufferTexture = new GlFrameBufferTexture(stageWidth, stageHeight);
    }

    @Nullable
    @Override
    protected GlTexture doOperation(GlTexture sourceTexture) {
        if (isDirty()) {
            boolean crop = cropEnabled;
            frameBufferTexture.startRecord();
            float[] backgroundColor = layerListSettings.getBackgroundColor();
            GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            if (crop) {
                showState.getVisibleImageRegion(showState.getTransformation(), cropRect);
                scissor.set(cropRect, stageWidth, stageHeight);
                scissor.enable();
            }

            if (sourceTexture != null) {
                MultiRect imageRect = MultiRect.obtain(showState.getImageRect());
                imageShape.setShape(imageRect, showState.getTransformation(), stageWidth, stageHeight);
                imageRect.recycle();
                imageShape.enable(program);
                program.setUniformImage(sourceTexture);
                imageShape.draw();
                imageShape.disable();
            }

            for (LayerListSettings.LayerSettings layerSettings : new ArrayList<>(layerListSettings.getLayerSettingsList())) {
                LayerI layer = layerSettings.getLayer();
                if (layer instanceof GlLayer && ((GlLayer) layer).isAttachedToUI()) {
                    ((GlLayer) layer).onDrawGl(sourceTexture);
                }
            }

            if (crop) {
                scissor.disable();
            }
            frameBufferTexture.stopRecord();
            removeDirtyFlag();
        }
        return frameBufferTexture;
    }

    @AnyThread
    public void enableCropInstant() {
        cropEnabled = true;
        flagAsDirty();
    }

    /**
     * Turns crop off if the current edit mode edits the crop.
     */
    @AnyThread
    public void disableCropDelayed() {
        EditMode editMode = showState.getEditMode();
        if (editMode == EditMode.TRANSFORM || editMode == EditMode.FRAME) {
            cropEnabled = false;
            flagAsDirty();
        }
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
        showState = stateHandler.getStateModel(EditorShowState.class);
        layerListSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }
}
