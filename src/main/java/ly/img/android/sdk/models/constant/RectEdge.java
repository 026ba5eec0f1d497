/*
 * The corners and sides of a rect that a user can grab.
 */
package ly.img.android.sdk.models.constant;

public enum RectEdge {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
    LEFT,
    RIGHT;

    /** The four corners and the two horizontal-axis sides (left and right). */
    public static final RectEdge[] EDGES_AND_HORIZONTAL_SIDES = {
            TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, LEFT, RIGHT
    };
}
