/*
 * Shows transform state without the common panel base: it looks up the StateHandler itself and has
 * no undo or redo buttons. updateUi marks the flip button as selected while TransformSettings
 * reports a horizontal flip. onAspectChanged writes the aspect ratio into the label.
 */
package ly.img.android.ui.panels;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Transform panel: a flip button selected while the image is flipped and a label with the aspect
 * ratio.
 */
public class TransformToolPanel {

    protected final StateHandler stateHandler;

    public final ImageButton flipButton;
    public final TextView aspectLabel;

    public TransformToolPanel(Context context) {
        stateHandler = StateHandler.findInViewContext(context);
        flipButton = new ImageButton(context);
        aspectLabel = new TextView(context);
    }

    public void updateUi() {
        // Only the horizontal flip is reflected in the button.
        flipButton.setSelected(stateHandler.getStateModel(TransformSettings.class).isHorizontalFlipped());
    }

    public void onAspectChanged() {
        // The label gets String.valueOf of the ratio as it is, with no rounding or formatting.
        aspectLabel.setText(String.valueOf(stateHandler.getStateModel(TransformSettings.class).getAspectRatio()));
    }
}
