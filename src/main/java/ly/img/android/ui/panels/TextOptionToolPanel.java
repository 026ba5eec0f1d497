package ly.img.android.ui.panels;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.TextOptionsEditorTool;

/**
 * Text option panel: undo/redo buttons, quick options shown while the text option tool is open
 * and a text edit that a double tap opens.
 */
public class TextOptionToolPanel extends AbstractToolPanel {

    public final View quickOptions;
    public final EditText textEdit;

    public TextOptionToolPanel(Context context) {
        super(context);
        quickOptions = new View(context);
        textEdit = new EditText(context);
        textEdit.setVisibility(View.GONE);
        changeQuickOptionVisibility(stateHandler.getStateModel(EditorMenuState.class));
    }

    public void onHistoryChanged(HistoryState history) {
        updateHistoryButtons(history);
    }

    public void changeQuickOptionVisibility(EditorMenuState menuState) {
        showWhileCurrent(quickOptions, menuState, TextOptionsEditorTool.class);
    }

    public void onDoubleTapped() {
        textEdit.setVisibility(View.VISIBLE);
    }
}
