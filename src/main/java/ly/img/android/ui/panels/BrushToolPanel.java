/*
 * Keeps a brush panel in step with state. History changes go to the base class, which sets the
 * undo and redo buttons, and updateColorItem paints the colour item with the brush colour read
 * from BrushLayerSettings.
 */
package ly.img.android.ui.panels;

import android.content.Context;
import android.view.View;

import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;

/**
 * Brush panel: undo/redo buttons and a colour item showing the brush colour.
 */
public class BrushToolPanel extends AbstractToolPanel {

    public final View colorItem;

    public BrushToolPanel(Context context) {
        super(context);
        colorItem = new View(context);
    }

    public void onHistoryButtonStateChanged(HistoryState history) {
        updateHistoryButtons(history);
    }

    public void updateColorItem() {
        // The colour is set as the view's background. Nothing here listens for colour changes, so
        // a caller must run this after each change.
        colorItem.setBackgroundColor(stateHandler.getStateModel(BrushLayerSettings.class).getBrushColor());
    }
}
