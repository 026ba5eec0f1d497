/*
 * Drives the image preview through a GlOperator pipeline that glSetup builds from the stage size,
 * loading the image, then filter, clarity, adjust and focus operations, then layers. Every change
 * signal (visible area, forced preview, dirty result, new image rect) just calls render(), so
 * redrawing is always full rather than incremental. onDrawLayer renders the pipeline, while
 * renderOffscreen renders to a frame buffer and copies out the visible image region as a Bitmap.
 * glSetup must run first, since both render paths dereference glOperator.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.layer.base.GlGround;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.sdk.operator.preview.GlClarityOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlFocusOperation;
import ly.img.android.sdk.operator.preview.GlLayerOperation;
import ly.img.android.sdk.operator.preview.GlLoadOperation;
import ly.img.android.sdk.operator.preview.GlOperator;

public class PictureGlLayer extends GlGround implements GlOperator.Callback {

    public GlOperator glOperator;

    public PictureGlLayer(Context context, PictureLayerSettings layerSettings) {
        super(context);
    }

    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }

    @AnyThread
    protected void onVisibleAreaChanged() {
        this.render();
    }

    @AnyThread
    protected void previewForceRendering() {
        render();
    }

    @AnyThread
    @Override
    public void onResultDirty() {
        render();
    }

    @Override
    public void setImageRect(@NonNull Rect rect) {
        imageLoaded = true;
        render();
    }

    /**
     * Set once an image rect arrives. Volatile so a write on one thread is seen by onDrawLayer on
     * the drawing thread; until it is true, no preview-rendered signal is sent.
     */
    private volatile boolean imageLoaded = false;

    @Override
    public void glSetup() {
        // The operator takes the stage size only once, here.
        glOperator = new GlOperator(getStateHandler(), stage.width(), stage.height());

        glOperator.setGlOperation(
                GlLoadOperation.class,

                GlFilterOperation.class,
                GlClarityOperation.class,
                GlAdjustOperation.class,
                GlFocusOperation.class,

                GlLayerOperation.class
        );

        // Registering this layer as callback lets the operator reach onResultDirty.
        glOperator.setCallback(this);
    }

    @Override
    public void onDrawLayer() {
        glOperator.render(null, true);

        if (imageLoaded)
            showState.glPreviewRendered();
    }

    @WorkerThread
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public Bitmap renderOffscreen() {
        // The cast depends on render with false returning a frame buffer texture, unlike the
        // on-screen call.
        GlFrameBufferTexture texture = (GlFrameBufferTexture) glOperator.render(null, false);
        MultiRect crop = MultiRect.obtain();
        Rect rect = showState.getVisibleImageRegion(transformation, crop).getRounded();
        crop.recycle();

        // Copies the bounds into locals before the rect goes back to the recycler, which may reuse
        // it.
        int x = rect.left, y = rect.top, width = rect.width(), height = rect.height();
        RectRecycler.recycle(rect);

        return texture.copyToBitmap(x, y, width, height);
    }

    @Override
    public boolean equals(Object obj) {
        // Any two PictureGlLayer instances compare equal, whatever their state.
        return obj != null && getClass() == obj.getClass();
    }
}
