/*
 * An image sticker: the drawable resource that shows it.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

/**
 * An image sticker's content as a Parcelable, whose whole state is a single drawable resource id.
 */
public class ImageStickerConfig implements StickerConfigInterface {

    private final int stickerResId;

    public ImageStickerConfig(int stickerResId) {
        this.stickerResId = stickerResId;
    }

    public int getStickerResId() {
        return stickerResId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only a plain int and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This int is the only value written, and createFromParcel reads exactly one int back, so
        // the two methods must change together.
        dest.writeInt(stickerResId);
    }

    public static final Creator<ImageStickerConfig> CREATOR = new Creator<ImageStickerConfig>() {
        @Override
        public ImageStickerConfig createFromParcel(Parcel source) {
            return new ImageStickerConfig(source.readInt());
        }

        @Override
        public ImageStickerConfig[] newArray(int size) {
            return new ImageStickerConfig[size];
        }
    };
}
