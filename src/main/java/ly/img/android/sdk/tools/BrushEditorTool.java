/*
 * Editor tool of the Brush layer.
 */
package ly.img.android.sdk.tools;

public class BrushEditorTool extends AbstractEditorTool {
}
