/*
 * The filter's intensity (0..1).
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * Each filter entry holds only a revertible intensity, defaulting to full strength.
 */
public class FilterSettings extends Settings<FilterSettings.Event> {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        FILTER,
        INTENSITY,
        PREVIEW_DIRTY,
    }

    /**
     * Marked revertible, so saved history levels include it and undo or redo restore it.
     */
    @RevertibleField
    private float intensity = 1f;

    public FilterSettings() {
        super(Event.class);
    }

    public float getIntensity() {
        return intensity;
    }

    /**
     * Stores the value as given, with no clamp to 0..1, then raises INTENSITY and PREVIEW_DIRTY in
     * that order.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
        notifyPropertyChanged(Event.INTENSITY);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }
}
