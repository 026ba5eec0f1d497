/*
 * The editor's current editing mode, kept in EditorShowState.
 */
package ly.img.android.sdk.models.constant;

public enum EditMode {
    /** No tool with its own edit mode is active. */
    NONE,
    TRANSFORM,
    FRAME,
    FOCUS,
    BRUSH
}
