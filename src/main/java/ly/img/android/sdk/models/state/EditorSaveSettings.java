/*
 * Settings of the export; it holds no values of its own, only its events.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {
    @StateEvents
    public enum Event {
        OUTPUT_PATH,
        JPEG_QUALITY,
        CHANGE_SIZE,
        STATE_REVERTED,
    }

    public EditorSaveSettings() {
        super(Event.class);
    }
}
