/*
 * Base of the editor tools; a layer settings model names its tool by class.
 */
package ly.img.android.sdk.tools;

public abstract class AbstractEditorTool {
}
