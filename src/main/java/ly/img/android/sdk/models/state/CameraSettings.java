/*
 * Settings of the camera preview: the colour behind the preview.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class CameraSettings extends Settings<CameraSettings.Event> {
    @StateEvents
    public enum Event {
        OUTPUT_PATH,
        BACKGROUND_COLOR,
        CAMERA_ROLL_INTENT,
        STATE_REVERTED,
    }

    /** red, green, blue, alpha in 0..1 */
    private final float[] backgroundColor = {0, 0, 0, 1};

    public CameraSettings() {
        super(Event.class);
    }

    public float[] getBackgroundColor() {
        return backgroundColor;
    }
}
