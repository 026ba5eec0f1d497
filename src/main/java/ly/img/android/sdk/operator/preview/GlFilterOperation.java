/*
 * The filter step of the chain. No filter looks are configured in this library, so the filtered
 * image is the input itself: the operation hands its input on and clears its dirty flag. The
 * filter settings' events still flag it, so a change re-runs the chain from here.
 */
package ly.img.android.sdk.operator.preview;

import android.support.annotation.Nullable;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlFilterOperation extends GlOperation {

    @Override
    protected void glSetup() {
    }

    @Nullable
    @Override
    protected GlTexture doOperation(GlTexture sourceTexture) {
        if (isDirty()) {
            removeDirtyFlag();
        }
        return sourceTexture;
    }

    @Override
    public void bindStateHandler(StateHandler stateHandler) {
    }
}
