/*
 * Editor tool of the Overlay layer.
 */
package ly.img.android.sdk.tools;

public class OverlayEditorTool extends AbstractEditorTool {
}
