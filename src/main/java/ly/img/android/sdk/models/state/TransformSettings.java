/*
 * The crop of the image: crop rect, rotation, horizontal flip and aspect ratio. The crop rect is
 * kept relative to the image rect (0..1), so it survives a change of the image rect.
 */
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

public class TransformSettings extends Settings<TransformSettings.Event> implements LayerListSettings.LayerSettings {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        ASPECT,
        CROP_RECT,
        ROTATION,
        ORIENTATION,
        ORIENTATION_OFFSET,
        HORIZONTAL_FLIP,
        CROP_RECT_TRANSLATE,
        PREVIEW_DIRTY,
    }

    /** Aspect ratio value for a free crop. */
    public static final float FREE_ASPECT = -1f;

    @RevertibleField
    private float relativeLeft = 0, relativeTop = 0, relativeRight = 1, relativeBottom = 1;
    @RevertibleField
    private float rotation = 0;
    @RevertibleField
    private boolean horizontalFlipped = false;
    @RevertibleField
    private float aspectRatio = FREE_ASPECT;

    public TransformSettings() {
        super(Event.class);
    }

    private Rect getImageRect() {
        return getStateModel(EditorShowState.class).getImageRect();
    }

    /**
     * @return dest, set to the crop rect in image coordinates
     */
    public MultiRect getCropRect(MultiRect dest) {
        Rect image = getImageRect();
        dest.set(
                image.left + relativeLeft * image.width(),
                image.top + relativeTop * image.height(),
                image.left + relativeRight * image.width(),
                image.top + relativeBottom * image.height()
        );
        return dest;
    }

    /**
     * @param cropRect the new crop rect in image coordinates; ignored while the image rect is empty
     */
    public void setCropRect(MultiRect cropRect) {
        setCropRect(getImageRect(), cropRect);
        notifyPropertyChanged(Event.CROP_RECT);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    private void setCropRect(Rect image, RectF cropRect) {
        if (image.width() > 0 && image.height() > 0) {
            relativeLeft = (cropRect.left - image.left) / image.width();
            relativeTop = (cropRect.top - image.top) / image.height();
            relativeRight = (cropRect.right - image.left) / image.width();
            relativeBottom = (cropRect.bottom - image.top) / image.height();
        }
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        notifyPropertyChanged(Event.ROTATION);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    public void setHorizontalFlipped(boolean horizontalFlipped) {
        this.horizontalFlipped = horizontalFlipped;
        notifyPropertyChanged(Event.HORIZONTAL_FLIP);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    /**
     * @return width / height of the crop, or FREE_ASPECT
     */
    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Sets the aspect ratio (width / height, in image pixels).
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        notifyPropertyChanged(Event.ASPECT);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    @Override
    public boolean hasNonDefaults() {
        return rotation != 0 || horizontalFlipped
                || relativeLeft != 0 || relativeTop != 0 || relativeRight != 1 || relativeBottom != 1;
    }

    /**
     * No crop layer class exists: the crop is edited through FrameGlLayer and the show state.
     */
    @Override
    public LayerI getOrCreateLayer(Context context) {
        return null;
    }

    @Override
    public LayerI getLayer() {
        return null;
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return null;
    }

    @Override
    public void setIsInEditMode(boolean inEditMode) {
    }

    @Override
    public boolean isInEditMode() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }
}
