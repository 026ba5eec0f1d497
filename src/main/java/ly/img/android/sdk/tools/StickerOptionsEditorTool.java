/*
 * Editor tool for the options of an image sticker.
 */
package ly.img.android.sdk.tools;

public class StickerOptionsEditorTool extends AbstractEditorTool {
}
