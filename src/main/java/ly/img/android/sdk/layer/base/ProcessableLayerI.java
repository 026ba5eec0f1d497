/*
 * A layer that also draws itself into the exported image, slice by slice.
 */
package ly.img.android.sdk.layer.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import ly.img.android.sdk.models.chunk.Transformation;

public interface ProcessableLayerI extends LayerI {

    /**
     * Draws the part of the layer that lies in {@code sliceRegion} of the full image.
     *
     * @param canvas          canvas of the slice, drawn on in full-image coordinates
     * @param fullImageRegion the region of the whole exported image
     * @param sliceRegion     the region of this slice inside fullImageRegion
     * @param transformation  image to export transformation
     */
    void renderResultSlice(@NonNull Canvas canvas, @NonNull Rect fullImageRegion, @NonNull Rect sliceRegion, Transformation transformation);

    /** @return the region of the exported image for an image region rendered at {@code scale}. */
    @NonNull
    Rect getResultRect(@NonNull Rect imageRegion, float scale);

    /** @return true if the slices must cover the whole image region. */
    boolean needFullImageRegion();
}
