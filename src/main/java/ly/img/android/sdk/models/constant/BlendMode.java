/*
 * How an overlay is blended over the image. Parceled by ordinal, so new modes go at the end.
 */
package ly.img.android.sdk.models.constant;

public enum BlendMode {
    NORMAL
}
