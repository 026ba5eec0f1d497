/*
 * The content of a sticker (image or text); parceled with its sticker settings.
 */
package ly.img.android.sdk.models.config.interfaces;

import android.os.Parcelable;

public interface StickerConfigInterface extends Parcelable {
}
