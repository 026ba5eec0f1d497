/*
 * Busy / idle state of preview and export; it holds no values of its own, only its events.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class ProgressState extends Settings<ProgressState.Event> {
    @StateEvents
    public enum Event {
        PREVIEW_BUSY,
        PREVIEW_IDLE,
        EXPORT_START,
        EXPORT_FINISH,
        EXPORT_PROGRESS,
        STATE_REVERTED,
    }

    public ProgressState() {
        super(Event.class);
    }
}
