/*
 * Editor tool for the options of a text sticker.
 */
package ly.img.android.sdk.tools;

public class TextOptionsEditorTool extends AbstractEditorTool {
}
