/*
 * Library configuration: the brush colours offered to the user (the first is the default).
 */
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.sdk.android.annotations.StateEvents;

public class PESDKConfig extends Settings<PESDKConfig.Event> {
    @StateEvents
    public enum Event {
        CONFIG_DIRTY,
        STATE_REVERTED,
    }

    /**
     * One configured colour.
     */
    public static class ColorConfig {
        /**
         * Colour int, fixed at construction; ColorConfig has no setter.
         */
        private final int color;

        public ColorConfig(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Two opaque entries (alpha FF) by default, held in a mutable ArrayList.
     */
    private List<ColorConfig> brushColors = new ArrayList<>(Arrays.asList(
            new ColorConfig(0xFFFFFFFF),
            new ColorConfig(0xFF000000)
    ));

    public PESDKConfig() {
        super(Event.class);
    }

    /**
     * Returns the live list, not a copy; changes made through it raise no CONFIG_DIRTY.
     */
    public List<ColorConfig> getBrushColors() {
        return brushColors;
    }

    public void setBrushColors(List<ColorConfig> brushColors) {
        // Copies the list, so later changes to the caller's list do not reach the config; the
        // ColorConfig objects are shared, and their colour cannot change. A null list throws from
        // the ArrayList constructor.
        this.brushColors = new ArrayList<>(brushColors);
        notifyPropertyChanged(Event.CONFIG_DIRTY);
    }
}
