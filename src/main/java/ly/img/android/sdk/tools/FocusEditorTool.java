/*
 * Editor tool of the focus (tilt shift) layer.
 */
package ly.img.android.sdk.tools;

public class FocusEditorTool extends AbstractEditorTool {

    /** Focus modes: none, a circle or a linear band. */
    public enum MODE {
        NO_FOCUS,
        RADIAL,
        LINEAR
    }
}
