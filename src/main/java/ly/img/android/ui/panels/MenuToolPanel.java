package ly.img.android.ui.panels;

import android.content.Context;
import android.view.View;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;

/**
 * Main menu panel: undo/redo buttons and quick options shown while no tool is open.
 */
public class MenuToolPanel extends AbstractToolPanel {

    public final View quickOptions;

    public MenuToolPanel(Context context) {
        super(context);
        quickOptions = new View(context);
    }

    public void onHistoryChanged(HistoryState history) {
        updateHistoryButtons(history);
    }

    public void changeQuickOptionVisibility(EditorMenuState menuState) {
        showWhileCurrent(quickOptions, menuState, null);
    }
}
