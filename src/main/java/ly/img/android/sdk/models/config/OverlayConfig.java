/*
 * An overlay backdrop: the drawable resource blended over the image. NON_BACKDROP stands for "no
 * overlay" and stays the same instance through a parcel.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;

public class OverlayConfig implements OverlayConfigInterface {

    public static final OverlayConfig NON_BACKDROP = new OverlayConfig(0);

    private final int overlayResId;

    public OverlayConfig(int overlayResId) {
        this.overlayResId = overlayResId;
    }

    public int getOverlayResId() {
        return overlayResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayResId);
    }

    public static final Creator<OverlayConfig> CREATOR = new Creator<OverlayConfig>() {
        @Override
        public OverlayConfig createFromParcel(Parcel source) {
            int resId = source.readInt();
            return resId == 0 ? NON_BACKDROP : new OverlayConfig(resId);
        }

        @Override
        public OverlayConfig[] newArray(int size) {
            return new OverlayConfig[size];
        }
    };
}
