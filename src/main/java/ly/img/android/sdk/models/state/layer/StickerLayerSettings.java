/*
 * A sticker in the layer list: placement (position, rotation, flips), content config and colour
 * filter.
 */
package ly.img.android.sdk.models.state.layer;

import android.graphics.ColorMatrix;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.LayerListSettings;

/**
 * Adds sticker placement, flips, colours and config to a layer entry; setters that return a
 * StickerLayerSettings let calls be chained.
 */
public interface StickerLayerSettings extends LayerListSettings.LayerSettings {
    boolean isHorizontalMirrored();

    /**
     * Only the horizontal mirror is exposed as a flag; there is no matching getter for a vertical
     * flip.
     */
    StickerLayerSettings flipVertical();

    StickerLayerSettings flipHorizontal();

    /**
     * Ink and tint are two separate colours, read back through getInkColor and getTintColor.
     */
    void setStickerInk(int inkColor);

    void setStickerTint(int tintColor);

    int getTintColor();

    int getInkColor();

    double getStickerX();

    double getStickerY();

    float getStickerRotation();

    StickerLayerSettings setStickerRotation(float rotation);

    /**
     * Sets centre, rotation and size in one call; x, y and size are doubles, rotation a float.
     */
    StickerLayerSettings setPosition(double x, double y, float rotation, double size);

    StickerConfigInterface getStickerConfig();

    StickerLayerSettings setStickerConfig(StickerConfigInterface config);

    StickerLayerSettings setColorMatrix(ColorMatrix matrix);

    ColorMatrix getColorMatrix();
}
