/*
 * How Settings snapshots and restores a @RevertibleField.
 */
package ly.img.android.sdk.models.constant;

public enum RevertStrategy {
    /** The value itself is kept: for primitives, enums and objects that are not changed in place. */
    VALUE,
    /** The field holds a Settings.RevertibleInterface that makes and restores its own snapshot. */
    REVERTIBLE_INTERFACE,
    /** The field holds a list: its entries are kept, and each Settings entry's own SaveState too. */
    SETTINGS_LIST_REVERT,
    /** A copy of the value is kept (clone() if Cloneable, else a parcel copy), and a copy is restored. */
    CLONE_REVERT
}
