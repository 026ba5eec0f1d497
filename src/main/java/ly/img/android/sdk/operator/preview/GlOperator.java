/*
 * Runs a chain of GL operations: setGlOperation builds them by class, gives them the stage size and
 * the state handler and registers them for their settings events. render feeds each operation's
 * result to the next; operations that are not flagged dirty hand on their last result. A dirty
 * flag raised on any operation is reported through the Callback as a dirty result.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlOperator {

    private final StateHandler stateHandler;
    private final int width;
    private final int height;
    GlOperation[] operations = new GlOperation[0];
    private volatile Callback callback;

    private GlShape screenShape;
    private GlProgramShapeDraw screenProgram;

    private final GlOperation.Callback dirtyCallback = new GlOperation.Callback() {
        @Override
        public void onDirtyFlag(GlOperation whoAmI) {
            Callback callback = GlOperator.this.callback;
            if (callback != null) {
                callback.onResultDirty();
            }
        }
    };

    public GlOperator(StateHandler stateHandler, int width, int height) {
        this.stateHandler = stateHandler;
        this.width = width;
        this.height = height;
    }

    /**
     * Replaces the chain by new instances of the given classes, in this order.
     */
    @SafeVarargs
    @WorkerThread
    public final void setGlOperation(Class<? extends GlOperation>... operationClasses) {
        for (GlOperation operation : operations) {
            stateHandler.unregisterSettingsEventListener(operation);
            operation.markAsUnused();
        }
        GlOperation[] operations = new GlOperation[operationClasses.length];
        for (int i = 0; i < operationClasses.length; i++) {
            GlOperation operation;
            try {
                operation = operationClasses[i].getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException("Can not create " + operationClasses[i], e);
            }
            operation.setSize(width, height);
            operation.bindStateHandler(stateHandler);
            operation.setCallback(dirtyCallback);
            operations[i] = operation;
        }
        this.operations = operations;
        // Registered last: an accessor may flag an operation at once when its event already fired.
        for (GlOperation operation : operations) {
            stateHandler.registerSettingsEventListener(operation);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param inputTexture the first operation's input, may be null
     * @param drawToScreen true to draw the result over the display viewport of the current surface
     * @return the last operation's result
     */
    @WorkerThread
    public GlTexture render(@Nullable GlTexture inputTexture, boolean drawToScreen) {
        GlTexture texture = inputTexture;
        for (GlOperation operation : operations) {
            texture = operation.render(texture);
        }
        if (drawToScreen && texture != null) {
            drawToScreen(texture);
        }
        return texture;
    }

    private void drawToScreen(GlTexture texture) {
        if (screenShape == null) {
            screenShape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, GlShape.FLIPPED_TEXTURE_DATA, true);
            screenProgram = new GlProgramShapeDraw();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlObject.resetToDisplayViewPort();
        screenProgram.setUseDynamicInput(texture instanceof GlCameraTexture);
        screenShape.enable(screenProgram);
        screenProgram.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        screenShape.disable();
    }

    public interface Callback {
        /**
         * Called on the thread that flagged an operation dirty.
         */
        void onResultDirty();
    }
}
