/*
 * The image the editor loads: its path, its rotation in degrees and whether it is broken. The
 * preview image the load operation makes from it is kept statically.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Bitmap;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        SOURCE_IMAGE,
        SOURCE_IMAGE_INFO,
        PREVIEW_IMAGE_READY,
        IMAGE_IS_BROKEN,
    }

    private static volatile Bitmap previewImage;

    private volatile String imageSourcePath;
    private volatile int imageSourceAngle = 0;
    private volatile boolean imageIsBroken = false;

    public EditorLoadSettings() {
        super(Event.class);
    }

    public static Bitmap getPreviewImage() {
        return previewImage;
    }

    public static void setPreviewImage(Bitmap bitmap) {
        previewImage = bitmap;
    }

    public String getImageSourcePath() {
        return imageSourcePath;
    }

    /**
     * @param path  the image file
     * @param angle its rotation in degrees (0, 90, 180 or 270)
     */
    public void setImageSource(String path, int angle) {
        imageSourcePath = path;
        imageSourceAngle = angle;
        notifyPropertyChanged(Event.SOURCE_IMAGE);
    }

    public int getImageSourceAngle() {
        return imageSourceAngle;
    }

    public boolean isImageIsBroken() {
        return imageIsBroken;
    }

    public void setImageIsBroken(boolean imageIsBroken) {
        this.imageIsBroken = imageIsBroken;
        notifyPropertyChanged(Event.IMAGE_IS_BROKEN);
    }
}
