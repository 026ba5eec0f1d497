/*
 * What the editor shows: the stage (the view area), the image rect (the image's own coordinate
 * space), the edit mode, the transformation that maps image coordinates to stage coordinates, and
 * whether the preview has been rendered.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class EditorShowState extends Settings<EditorShowState.Event> {
    @StateEvents
    public enum Event {
        CHANGE_SIZE,
        IMAGE_RECT,
        EDIT_MODE,
        IS_READY,
        STAGE_OVERLAP,
        PREVIEW_IS_READY,
        TRANSFORMATION,
        UI_OVERLAY_INVALID,
        LAYER_DOUBLE_TAPPED,
        PREVIEW_DIRTY,
        PREVIEW_RENDERED,
        LAYER_TOUCH_START,
        LAYER_TOUCH_END,
        STATE_REVERTED,
    }

    private volatile Rect stage = new Rect();
    private volatile Rect imageRect = new Rect();
    private volatile EditMode editMode = EditMode.NONE;
    private final Transformation transformation = new Transformation();
    private volatile boolean previewReady = false;

    public EditorShowState() {
        super(Event.class);
    }

    public Rect getStage() {
        return stage;
    }

    /**
     * Sets the size of the view area and fits the image into it again.
     */
    public void setStage(int width, int height) {
        stage = new Rect(0, 0, width, height);
        notifyPropertyChanged(Event.CHANGE_SIZE);
        refit();
    }

    public Rect getImageRect() {
        return imageRect;
    }

    /**
     * Sets the image's coordinate space (e.g. 0, 0, width, height of the preview image) and fits
     * the image into the stage again.
     */
    public void setImageRect(Rect rect) {
        imageRect = new Rect(rect);
        notifyPropertyChanged(Event.IMAGE_RECT);
        refit();
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    /**
     * @return the live transformation from image coordinates to stage coordinates
     */
    public Transformation getTransformation() {
        return transformation;
    }

    /**
     * Sets the transformation so that the crop rect (in image coordinates), flipped and rotated as
     * the TransformSettings say, fits centred into the stage, and raises TRANSFORMATION. Nothing
     * changes while the stage or the rect is empty. The new fit is applied at once; animated only
     * tells whether the caller shows a change of mode (true) or follows a drag (false).
     *
     * @param cropRect the region of the image to fit, in image coordinates
     */
    public void fitImageToStage(MultiRect cropRect, boolean animated) {
        Rect stage = this.stage;
        TransformSettings transformSettings = getStateModel(TransformSettings.class);

        Matrix matrix = new Matrix();
        matrix.setTranslate(-cropRect.centerX(), -cropRect.centerY());
        if (transformSettings.isHorizontalFlipped()) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(transformSettings.getRotation());

        RectF bounds = new RectF(cropRect);
        matrix.mapRect(bounds);
        if (bounds.width() > 0 && bounds.height() > 0 && !stage.isEmpty()) {
            float scale = Math.min(stage.width() / bounds.width(), stage.height() / bounds.height());
            matrix.postScale(scale, scale);
            matrix.postTranslate(stage.exactCenterX(), stage.exactCenterY());
            transformation.set(matrix);
            notifyPropertyChanged(Event.TRANSFORMATION);
        }
    }

    private void refit() {
        MultiRect cropRect = getCropRegion(MultiRect.obtain());
        fitImageToStage(cropRect, false);
        cropRect.recycle();
    }

    /**
     * @return dest, set to the crop region (image coordinates) mapped into the stage by the given
     * transformation and clipped to the stage
     */
    public MultiRect getVisibleImageRegion(Transformation transformation, MultiRect dest) {
        getCropRegion(dest);
        transformation.mapRect(dest);
        Rect stage = this.stage;
        if (!dest.intersect(stage.left, stage.top, stage.right, stage.bottom)) {
            dest.setEmpty();
        }
        return dest;
    }

    /**
     * @return dest, set to the crop region in image coordinates
     */
    public MultiRect getCropRegion(MultiRect dest) {
        return getStateModel(TransformSettings.class).getCropRect(dest);
    }

    /**
     * Called by the preview after each frame it rendered. The first call marks the preview ready.
     */
    public void glPreviewRendered() {
        if (!previewReady) {
            previewReady = true;
            notifyPropertyChanged(Event.PREVIEW_IS_READY);
        }
        notifyPropertyChanged(Event.PREVIEW_RENDERED);
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public void notifyPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public void notifyLayerDoubleTapped() {
        notifyPropertyChanged(Event.LAYER_DOUBLE_TAPPED);
    }
}
