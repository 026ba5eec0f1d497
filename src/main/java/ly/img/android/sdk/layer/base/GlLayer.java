/*
 * Base of the layers that draw with GL into the preview (GlLayerOperation calls onDrawGl on the
 * picture's GL thread) and may draw UI over it. render() asks for a new preview frame.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class GlLayer extends UILayer {

    /**
     * The stage size, taken from the show state on attach and before each GL draw.
     */
    protected final Rect stage = new Rect();
    /**
     * The transformation read on the main thread; the same object as {@link #transformation}.
     */
    protected Transformation transformationUiSafe;
    /**
     * A copy of transformationUiSafe taken before each GL draw, for the GL thread.
     */
    protected final Transformation transformationGlSafe = new Transformation();
    private boolean isGlSetup = false;

    public GlLayer(Context context) {
        super(context);
        transformationUiSafe = transformation;
        stage.set(showState.getStage());
    }

    /**
     * Builds the GL objects; runs on the GL thread before the first onDrawLayer.
     */
    @WorkerThread
    public abstract void glSetup();

    /**
     * Draws the layer into the current frame buffer (stage sized).
     *
     * @param baseTexture the picture the layers are drawn over
     */
    @WorkerThread
    protected abstract void onDrawLayer(GlTexture baseTexture);

    @WorkerThread
    public void onDrawGl(GlTexture baseTexture) {
        if (!isGlSetup) {
            isGlSetup = true;
            glSetup();
        }
        stage.set(showState.getStage());
        transformationGlSafe.set(transformationUiSafe);
        onDrawLayer(baseTexture);
    }

    /**
     * Asks for a new preview frame and a redraw of the UI.
     */
    @AnyThread
    public void render() {
        showState.notifyPreviewDirty();
        postInvalidateUi();
    }

    @Override
    @MainThread
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
        stage.set(showState.getStage());
        render();
    }

    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        transformationUiSafe = transformation;
        super.setTransformation(transformation);
        render();
    }
}
