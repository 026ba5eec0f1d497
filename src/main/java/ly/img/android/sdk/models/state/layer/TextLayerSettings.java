/*
 * A text sticker: its TextStickerConfig and its placement. Position is kept relative to the image
 * rect (x to its width, y to its height), text size and box width relative to its shorter side;
 * a ScaleContext maps them to a given rect and back. Besides the event bus, every event goes
 * straight to the callbacks (the sticker's TextGlLayer).
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.TextGlLayer;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * A layer-list entry that is not a singleton: each text sticker has its own settings and its own
 * TextGlLayer, and reports TextOptionsEditorTool as its tool.
 */
public class TextLayerSettings extends Settings<TextLayerSettings.Event> implements LayerListSettings.LayerSettings {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        CONFIG,
        POSITION,
        TEXT_SIZE,
        EDIT_MODE,
        COLOR_FILTER,
        FLIP_VERTICAL,
        FLIP_HORIZONTAL,
        PLACEMENT_INVALID,
        BOUNDING_BOX,
    }

    /**
     * Centre in image-relative units: .5, .5 is the middle of the image rect.
     */
    @RevertibleField
    private double stickerX = .5d, stickerY = .5d;
    @RevertibleField
    private float stickerRotation = 0f;
    /**
     * Fraction of the image rect's shorter side; e.g. .1 on a 1000 by 600 rect gives 60 pixels.
     */
    @RevertibleField
    private double stickerTextSize = .1d;
    /** Width of the text box; negative while the box fits the text. */
    @RevertibleField
    private double stickerWidth = -1d;
    @RevertibleField
    private boolean horizontalMirrored = false;
    /**
     * The only field with an explicit revert strategy, as it is an object rather than a plain
     * value.
     */
    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private TextStickerConfig stickerConfig;

    /**
     * Neither revertible nor parcelled; it starts as the identity matrix, and callers change the
     * returned instance in place.
     */
    private final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Not revertible and not parcelled.
     */
    private boolean inEditMode = false;
    /**
     * Set on the first accepted setStickerPosition and never cleared here, so hasInitialPosition()
     * stays false until a placement is set through a ScaleContext.
     */
    private boolean hasInitialPosition = false;

    /**
     * Weak, so a dropped TextGlLayer can be collected and rebuilt by the next getOrCreateLayer.
     */
    private WeakReference<TextGlLayer> layerWeakReference = new WeakReference<>(null);

    /**
     * Stores the config as given, with no copy; placement starts at the centre, unrotated, size
     * .1, with a box that fits the text.
     */
    public TextLayerSettings(TextStickerConfig config) {
        super(Event.class);
        this.stickerConfig = config;
    }

    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }

    /**
     * Raises only CONFIG; unlike flips and moves, no PLACEMENT_INVALID follows.
     */
    public void setStickerConfig(TextStickerConfig config) {
        this.stickerConfig = config;
        notifyPropertyChanged(Event.CONFIG);
    }

    /**
     * @return the relative box width, negative while the box fits the text
     */
    public float getStickerWidth() {
        // Narrowed from the stored double to a float.
        return (float) stickerWidth;
    }

    public boolean hasInitialPosition() {
        return hasInitialPosition;
    }

    public boolean isHorizontalMirrored() {
        return horizontalMirrored;
    }

    /**
     * A vertical flip is a half turn plus a horizontal mirror.
     */
    public TextLayerSettings flipVertical() {
        // Example: 270 becomes 450 % 360 = 90. Java's % keeps the sign of the left operand, so a
        // negative rotation can stay negative, e.g. -270 becomes -90.
        stickerRotation = (stickerRotation + 180) % 360f;
        // The mirror toggles, so a second vertical flip turns back by a further half turn and
        // restores the mirror state.
        horizontalMirrored = !horizontalMirrored;
        notifyPropertyChanged(Event.FLIP_VERTICAL);
        // Each flip raises its own event first, then PLACEMENT_INVALID, which moves raise as well.
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public TextLayerSettings flipHorizontal() {
        horizontalMirrored = !horizontalMirrored;
        notifyPropertyChanged(Event.FLIP_HORIZONTAL);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    /**
     * The context keeps the given Rect itself, not a copy, so later changes to that Rect change
     * what it maps to.
     */
    public ScaleContext generateScaledContext(Rect imageRect) {
        return new ScaleContext(imageRect);
    }

    /**
     * The placement in the coordinates of one rect.
     */
    public class ScaleContext {
        private final Rect rect;

        public ScaleContext(Rect imageRect) {
            rect = imageRect;
        }

        /**
         * Shorter side in pixels; 0 or less for an empty rect, which makes the setters do nothing.
         */
        private float minSide() {
            return Math.min(rect.width(), rect.height());
        }

        /**
         * Example: stickerX .5 on a rect with left 100 and width 800 gives .5 * 800 + 100 = 500.
         */
        public float getStickerX() {
            return (float) stickerX * rect.width() + rect.left;
        }

        public float getStickerY() {
            return (float) stickerY * rect.height() + rect.top;
        }

        public float getStickerAngle() {
            return stickerRotation;
        }

        public float getStickerTextSize() {
            return (float) stickerTextSize * minSide();
        }

        /**
         * Keeps the sign: while stickerWidth is -1 this returns minus the shorter side, still
         * negative, so callers can tell the box fits the text.
         */
        public float getStickerWidth() {
            return (float) stickerWidth * minSide();
        }

        public boolean isHorizontalMirrored() {
            return horizontalMirrored;
        }

        /**
         * Sets the placement in this rect's coordinates; ignored for an empty rect.
         */
        public void setStickerPosition(float x, float y, float angle, float textSize) {
            // Also guards the divisions below, which would give infinity or NaN for a zero width
            // or height.
            if (minSide() <= 0) {
                return;
            }
            // Compared before the assignment, so TEXT_SIZE fires only when the exact value
            // changes.
            double newTextSize = textSize / minSide();
            boolean sizeChanged = newTextSize != stickerTextSize;
            // Example: x 500 on a rect with left 100 and width 800 gives (500 - 100) / 800 = .5.
            stickerX = (x - rect.left) / rect.width();
            stickerY = (y - rect.top) / rect.height();
            stickerRotation = angle;
            stickerTextSize = newTextSize;
            hasInitialPosition = true;
            // Order: POSITION, then TEXT_SIZE if the size changed, then PLACEMENT_INVALID last.
            notifyPropertyChanged(Event.POSITION);
            if (sizeChanged) {
                notifyPropertyChanged(Event.TEXT_SIZE);
            }
            notifyPropertyChanged(Event.PLACEMENT_INVALID);
        }

        public void setStickerPosition(float x, float y, float angle, float textSize, float width) {
            // Position first, then width; each setter checks for an empty rect on its own.
            setStickerPosition(x, y, angle, textSize);
            setWidth(width);
        }

        /**
         * Sets the box width in this rect's coordinates; BOUNDING_BOX fires if it changed.
         */
        public void setWidth(float width) {
            // Example: width 300 on a shorter side of 600 stores .5; setting the same width again
            // raises no BOUNDING_BOX.
            if (minSide() > 0 && width / minSide() != stickerWidth) {
                stickerWidth = width / minSide();
                notifyPropertyChanged(Event.BOUNDING_BOX);
            }
        }
    }

    @Override
    public void setIsInEditMode(boolean inEditMode) {
        // Stored and announced even when the value is unchanged.
        this.inEditMode = inEditMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public TextGlLayer getOrCreateLayer(Context context) {
        // Built lazily with a back reference to these settings; later calls return the same layer
        // while it is still reachable elsewhere.
        TextGlLayer layer = getLayer();
        if (layer == null) {
            layer = new TextGlLayer(context, this);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public TextGlLayer getLayer() {
        return layerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Unlike the frame and picture entries, this entry reports a tool class.
        return TextOptionsEditorTool.class;
    }

    @Override
    public boolean isSingleton() {
        // Not a singleton, unlike the frame, picture and transform entries.
        return false;
    }

    /**
     * A text sticker always counts as a change.
     */
    @Override
    public boolean hasNonDefaults() {
        return true;
    }

    /**
     * Text stickers are stickers: their fields are written only with the sticker feature.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first; the Parcel constructor reads it back first through
        // super(in).
        super.writeToParcel(dest, flags);
        // The Parcel constructor checks the same feature, so writer and reader agree on whether
        // these fields are present.
        if (PESDK.hasFeature(Feature.STICKER)) {
            dest.writeDouble(stickerX);
            dest.writeDouble(stickerY);
            dest.writeFloat(stickerRotation);
            dest.writeDouble(stickerTextSize);
            dest.writeDouble(stickerWidth);
            // Booleans go as one byte each, 1 or 0, and are read back as != 0.
            dest.writeByte(horizontalMirrored ? (byte) 1 : (byte) 0);
            dest.writeByte(hasInitialPosition ? (byte) 1 : (byte) 0);
            // colorMatrix and inEditMode are not written, so a restored entry has the identity
            // matrix and is out of edit mode.
            dest.writeParcelable(stickerConfig, flags);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: x, y, rotation, size, width, mirror flag,
     * initial-position flag, config.
     */
    protected TextLayerSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.STICKER)) {
            stickerX = in.readDouble();
            stickerY = in.readDouble();
            stickerRotation = in.readFloat();
            stickerTextSize = in.readDouble();
            stickerWidth = in.readDouble();
            horizontalMirrored = in.readByte() != 0;
            hasInitialPosition = in.readByte() != 0;
            // The config's class loader is used to find its Parcelable creator.
            stickerConfig = in.readParcelable(TextStickerConfig.class.getClassLoader());
        }
    }

    public static final Parcelable.Creator<TextLayerSettings> CREATOR = new Parcelable.Creator<TextLayerSettings>() {
        @Override
        public TextLayerSettings createFromParcel(Parcel source) {
            // Goes through the Parcel constructor, which reads the superclass part before the
            // sticker fields.
            return new TextLayerSettings(source);
        }

        @Override
        public TextLayerSettings[] newArray(int size) {
            // Required by Parcelable.Creator; the array entries start as null.
            return new TextLayerSettings[size];
        }
    };
}
