/*
 * Ties a colour-adjustment panel's controls to editor state. History changes go to the base class,
 * which enables or disables the undo and redo buttons, and updateSeekBar reads the brightness from
 * the ColorAdjustmentSettings model of the StateHandler and places it on the seek bar.
 */
package ly.img.android.ui.panels;

import android.content.Context;
import android.widget.SeekBar;

import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.HistoryState;

/**
 * Colour-adjustment panel: undo/redo buttons and a seek bar at the brightness setting.
 */
public class AdjustmentToolPanel extends AbstractToolPanel {

    public final SeekBar seekBar;

    public AdjustmentToolPanel(Context context) {
        super(context);
        seekBar = createSeekBar(context);
    }

    public void onHistoryButtonStateChanged(HistoryState history) {
        updateHistoryButtons(history);
    }

    public void updateSeekBar() {
        // Worked example: a brightness of 0.25 gives round(25) + 100 = progress 125, and -1 gives
        // 0.
        setSeekBarValue(seekBar, stateHandler.getStateModel(ColorAdjustmentSettings.class).getBrightness());
    }
}
