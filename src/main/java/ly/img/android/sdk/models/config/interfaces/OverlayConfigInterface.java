/*
 * An overlay (backdrop) that can be blended over the image; parceled with the overlay settings.
 */
package ly.img.android.sdk.models.config.interfaces;

import android.os.Parcelable;

public interface OverlayConfigInterface extends Parcelable {
}
