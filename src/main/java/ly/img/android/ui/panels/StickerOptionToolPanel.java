/*
 * Drives the sticker option panel from state. The constructor sets the visibility of the quick
 * options from the current menu state at once. History changes go to the base class's undo and
 * redo handling. updateSeekBarView copies the selected layer's brightness to the seek bar, but
 * only when that layer is an image sticker.
 */
package ly.img.android.ui.panels;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;

/**
 * Sticker option panel: undo/redo buttons, quick options shown while the sticker option tool is
 * open and a seek bar at the selected sticker's brightness.
 */
public class StickerOptionToolPanel extends AbstractToolPanel {

    public final View quickOptions;
    public final SeekBar seekBar;

    public StickerOptionToolPanel(Context context) {
        super(context);
        quickOptions = new View(context);
        seekBar = createSeekBar(context);
        // Runs after super has set stateHandler, so the quick options start with the right
        // visibility before any menu event arrives.
        changeQuickOptionVisibility(stateHandler.getStateModel(EditorMenuState.class));
    }

    public void onHistoryChanged(HistoryState history) {
        updateHistoryButtons(history);
    }

    public void changeQuickOptionVisibility(EditorMenuState menuState) {
        // The current tool is compared by class identity: the view is VISIBLE only while
        // StickerOptionsEditorTool is open, and GONE for every other tool or the main menu.
        showWhileCurrent(quickOptions, menuState, StickerOptionsEditorTool.class);
    }

    public void updateSeekBarView() {
        LayerListSettings.LayerSettings selected = stateHandler.getStateModel(LayerListSettings.class).getSelected();
        // instanceof is false for null, so with no selection, or with a layer that is not an image
        // sticker, the seek bar keeps its previous progress.
        if (selected instanceof ImageStickerLayerSettings) {
            setSeekBarValue(seekBar, ((ImageStickerLayerSettings) selected).getBrightness());
        }
    }
}
