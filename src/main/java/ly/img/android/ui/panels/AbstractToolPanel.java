package ly.img.android.ui.panels;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Common part of the tool panels: the StateHandler found in the Context, undo/redo buttons and the
 * small helpers that set the panels' controls from state.
 */
public abstract class AbstractToolPanel {

    protected final StateHandler stateHandler;

    public final ImageButton undoButton;
    public final ImageButton redoButton;

    protected AbstractToolPanel(Context context) {
        stateHandler = StateHandler.findInViewContext(context);
        undoButton = new ImageButton(context);
        redoButton = new ImageButton(context);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
    }

    protected void updateHistoryButtons(HistoryState history) {
        undoButton.setEnabled(history.hasUndoState());
        redoButton.setEnabled(history.hasRedoState());
    }

    /** Shows the view while the given tool (null = main menu) is the current one. */
    protected static void showWhileCurrent(View view, EditorMenuState menuState, Class<?> tool) {
        view.setVisibility(menuState.getCurrentTool() == tool ? View.VISIBLE : View.GONE);
    }

    /** A value of -1..1 maps to the progress 0..200. */
    protected static SeekBar createSeekBar(Context context) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(200);
        seekBar.setProgress(100);
        return seekBar;
    }

    protected static void setSeekBarValue(SeekBar seekBar, float value) {
        seekBar.setProgress(Math.round(value * 100) + 100);
    }
}
