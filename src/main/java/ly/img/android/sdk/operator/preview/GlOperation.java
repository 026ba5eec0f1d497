/*
 * Base for GL preview operations that render lazily and track when they must be redrawn. render
 * runs glSetup once, then marks the operation dirty whenever the input texture's handle or change
 * count differs from the last call. It then delegates to doOperation. Dirty flags are volatile and
 * may be raised from any thread, and each raise notifies the registered callback so the surface
 * can request another frame.
 */
package ly.img.android.sdk.operator.preview;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class GlOperation extends GlObject {

    protected int stageWidth;
    protected int stageHeight;
    private volatile boolean isDirty = true;
    private volatile boolean hasDirtyRedrawRequest = true;
    private volatile boolean isSourceDirty = true;

    protected boolean needSetup = true;
    /**
     * These start at -1 so the first render always differs from any input, including a null one,
     * which counts as handle 0 and change count 0.
     */
    private int lastSourceTextureHandle = -1;
    private long lastSourceTextureChangeCount = -1;
    private Callback callback;

    protected GlOperation() {}

    @Override
    public void onRelease() {
        callback = null;
        // This makes glSetup run again before the next doOperation.
        needSetup = true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public GlTexture render(@Nullable GlTexture inputTexture) {
        if (needSetup) {
            glSetup();
            needSetup = false;
        }

        int currentSourceTextureHandle = inputTexture == null ? 0 : inputTexture.getTextureHandle();
        long currentSourceTextureChangeCount = inputTexture == null ? 0 : inputTexture.getChangeCount();

        if (lastSourceTextureChangeCount != currentSourceTextureChangeCount || lastSourceTextureHandle != currentSourceTextureHandle) {
            isSourceDirty = true;
            isDirty = true;
        }

        lastSourceTextureHandle = currentSourceTextureHandle;
        lastSourceTextureChangeCount = currentSourceTextureChangeCount;

        GlTexture outputTexture = doOperation(inputTexture);
        // An output without its own transformation inherits the input's.
        if (outputTexture != null && inputTexture != null && outputTexture.getTransformation() == null) {
            outputTexture.setTransformation(inputTexture.getTransformation());
        }
        return outputTexture;
    }

    protected abstract void glSetup();

    @Nullable
    protected abstract GlTexture doOperation(GlTexture sourceTexture);

    public abstract void bindStateHandler(StateHandler stateHandler);

    public void setSize(int width, int height) {
        stageWidth = width;
        stageHeight = height;
    }

    /**
     * ThreadSafe AnyThread
     *
     * Flag a Operation as dirty so it would render again and signal the surface that this operation needs
     * a rerender
     */
    @AnyThread
    public void flagAsDirty() {
        // A flag raised while the operation is already dirty, e.g. during doOperation, is
        // remembered, so removeDirtyFlag triggers one more pass instead of losing it.
        hasDirtyRedrawRequest |= isDirty;
        isDirty = true;

        // The callback is read once into a local so that a concurrent onRelease or
        // setCallback(null) cannot null it between the check and the call.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onDirtyFlag(this);
        }
    }

    public boolean isDirty() {
        return isDirty;
    }

    public boolean isSourceDirty() {
        return isSourceDirty;
    }

    public void removeDirtyFlag() {
        isDirty = false;

        // Trace: flagAsDirty during a pass sets the request; here isDirty becomes false, the
        // request is cleared, and flagAsDirty sets isDirty true again and notifies the callback.
        // Since hasDirtyRedrawRequest starts true, the first clear always re-flags once.
        if (hasDirtyRedrawRequest) {
            hasDirtyRedrawRequest = false;
            flagAsDirty();
        }
    }

    public void removeSourceDirtyFlag() {
        isSourceDirty = false;
    }

    @Override
    @NonNull
    public String toString() {
        return "Operation{" +
                "id=" + getClass().getName() + '}';
    }

    public interface Callback {
        void onDirtyFlag(GlOperation whoAmI);
    }
}
