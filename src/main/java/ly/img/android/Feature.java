/*
 * The licensed features that PESDK.hasFeature asks about.
 */
package ly.img.android;

public enum Feature {
    BRUSH,
    OVERLAY,
    STICKER
}
