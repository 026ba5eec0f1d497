/*
 * The camera screen's state; it holds no values of its own, only its events.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class CameraState extends Settings<CameraState.Event> {
    @StateEvents
    public enum Event {
        IS_READY,
        FILTER_PANEL_OPEN,
        FILTER_PANEL_CLOSE,
        FLASH_MODE,
        HDR_MODE,
        CAMERA_FACE_SWITCH,
        PICTURE_TAKE,
        PICTURE_TAKEN,
        PHOTO_ROLL_OPEN,
        PHOTO_ROLL_CANCELED,
        STATE_REVERTED,
    }

    public CameraState() {
        super(Event.class);
    }
}
