/*
 * The colour adjustments of the image. Every value is neutral at its default (0, gamma 1); each
 * setter raises its own event and PREVIEW_DIRTY.
 */
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * Holds eight float adjustments with paired getters and setters. Each setter stores its value
 * first and then goes through changed, so the new value is already in place when the events are
 * raised.
 */
public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        CONTRAST,
        BRIGHTNESS,
        SATURATION,
        CLARITY,
        SHADOW,
        GAMMA,
        EXPOSURE,
        HIGHLIGHT,
        PREVIEW_DIRTY,
    }

    /**
     * The annotation covers each of the seven fields in this one declaration, marking all of them
     * for snapshot and restore by Settings.
     */
    @RevertibleField
    private float contrast = 0, brightness = 0, saturation = 0, clarity = 0, shadow = 0, exposure = 0, highlight = 0;
    /**
     * Gamma is declared on its own because its neutral value is 1, while the others are neutral at
     * 0.
     */
    @RevertibleField
    private float gamma = 1;

    public ColorAdjustmentSettings() {
        super(Event.class);
    }

    /**
     * Every setter goes through here. The specific event is raised before PREVIEW_DIRTY, so a
     * PREVIEW_DIRTY listener is always preceded by the matching property event.
     */
    private void changed(Event event) {
        notifyPropertyChanged(event);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        changed(Event.CONTRAST);
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        changed(Event.BRIGHTNESS);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        changed(Event.SATURATION);
    }

    public float getClarity() {
        return clarity;
    }

    public void setClarity(float clarity) {
        this.clarity = clarity;
        changed(Event.CLARITY);
    }

    public float getShadow() {
        return shadow;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
        changed(Event.SHADOW);
    }

    public float getGamma() {
        return gamma;
    }

    /**
     * There is no range check, so any float, including 0 or a negative gamma, is stored and
     * announced as it is.
     */
    public void setGamma(float gamma) {
        this.gamma = gamma;
        changed(Event.GAMMA);
    }

    public float getExposure() {
        return exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        changed(Event.EXPOSURE);
    }

    public float getHighlight() {
        return highlight;
    }

    public void setHighlight(float highlight) {
        // No comparison with the old value is made, so setting the same highlight again still
        // raises both events.
        this.highlight = highlight;
        changed(Event.HIGHLIGHT);
    }
}
