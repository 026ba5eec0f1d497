package ly.img.android.sdk.models.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.OverlayGlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.constant.BlendMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.OverlayEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * The Overlay settings holds the overlay configuration, the blend mode and the intensity of the overlay layer.
 */
public class OverlaySettings extends Settings<OverlaySettings.Event> implements LayerListSettings.LayerSettings {
    @StateEvents
    public enum Event {
        /**
         * This event would be send if the state was reverted
         */
        STATE_REVERTED,
        /**
         * This event would be invoked if the selected overlay backdrop has been changed
         */
        BACKDROP,
        /**
         * This event would be invoked if the selected blend mode has changed
         */
        BLEND_MODE,
        /**
         * This event would be invoked if the intensity has been changed
         */
        INTENSITY,
        /**
         * The preview has changed for any reason except a move or transformation.
         *
         * @see #POSITION
         * @see #INTENSITY
         * @see #BACKDROP
         */
        PREVIEW_DIRTY,
        /**
         * The Position of the overlay has changed, witch can be the position, the scale and the rotation.
         */
        POSITION,
        /**
         * This event would be invoked if the placement is invalid
         */
        PLACEMENT_INVALID,

    }


    /**
     * Bounds for sticker scaling, from 1x to 2x.
     */
    private static final double MIN_STICKER_SCALING = 1d;
    private static final double MAX_STICKER_SCALING = 2d;

    private float overlayAngle = 0f;
    private double overlayX = .5f;
    private double overlayY = .5f;
    private double overlaySize = 1d;
    private boolean horizontalMirrored = false;

    @RevertibleField
    private OverlayConfigInterface overlayConfig = OverlayConfig.NON_BACKDROP;

    @RevertibleField
    private BlendMode blendMode = BlendMode.NORMAL;
    @RevertibleField
    private float overlayIntensity = 0.5f;

    /**
     * Only a weak reference to the layer is kept. Once the GL layer is collected, getOrCreateLayer
     * builds a new one.
     */
    private WeakReference<ProcessableLayerI> layerWeakReference = new WeakReference<ProcessableLayerI>(null);

    /**
     * Constructor
     *
     * @see Settings
     */
    public OverlaySettings() {
        super(Event.class);
    }

    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);
    }

    /**
     * Get the current used blend mode
     *
     * @return the current blend mode
     * @see BlendMode
     */
    public BlendMode getBlendMode() {
        return blendMode;
    }

    /**
     * Set the new BlendModes for the drawing process
     *
     * @param blendMode is the BlendMode witch you can choose from {@link BlendMode}
     */
    public void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
        notifyPropertyChanged(Event.BLEND_MODE);
    }

    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    /**
     * Returns the OverlayConfig of the last selected backdrop item.
     * You can pass this to the method {@link #setOverlayConfig(OverlayConfigInterface)} for set it again.
     *
     * @return the last selected backdrop item.
     */
    public OverlayConfigInterface getOverlayConfig() {
        return overlayConfig;
    }

    /**
     * Sets a backdrop. This replace the current backdrop or no backdrop.
     *
     * @param overlayConfig the new configuration.
     */
    public void setOverlayConfig(@NonNull OverlayConfigInterface overlayConfig) {
        this.overlayConfig = overlayConfig;
        notifyPropertyChanged(Event.BACKDROP);
    }

    /**
     * Gets the current intensity of the overlay
     *
     * @return the current intensity
     */
    public float getIntensity() {
        return overlayIntensity;
    }

    /**
     * Set the intensity of the overlay
     *
     * @param intensity is the new intensity
     */
    public void setIntensity(@FloatRange(from = 0, to = 1) float intensity) {
        // The intensity is clamped to 0..1. For example, 1.7 becomes 1 and -0.2 becomes 0. NaN
        // fails the first comparison and also becomes 0.
        this.overlayIntensity = intensity > 0 ? (intensity < 1 ? intensity : 1) : 0;
        notifyPropertyChanged(Event.INTENSITY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OverlaySettings(Parcel in) {
        super(in);
        // Fields are read only when the overlay feature is enabled, mirroring writeToParcel. If
        // the feature flag differs between writing and reading, the parcel stream misaligns.
        // horizontalMirrored is never parceled.
        if (PESDK.hasFeature(Feature.OVERLAY)) {
            int tmpBlendMode = in.readInt();
            // -1 stands for a null blend mode. Any other value is a BlendMode ordinal, so
            // reordering the enum breaks previously parceled data.
            this.blendMode = tmpBlendMode == -1 ? null : BlendMode.values()[tmpBlendMode];
            this.overlayConfig = in.readParcelable(OverlayConfigInterface.class.getClassLoader());
            this.overlaySize = in.readDouble();
            this.overlayX = in.readDouble();
            this.overlayY = in.readDouble();
            this.overlayAngle = in.readFloat();
            this.overlayIntensity = in.readFloat();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        if (PESDK.hasFeature(Feature.OVERLAY)) {
            // The write order must match the read order in the Parcel constructor field by field.
            dest.writeInt(this.blendMode == null ? -1 : this.blendMode.ordinal());
            dest.writeParcelable(this.overlayConfig, flags);
            dest.writeDouble(this.overlaySize);
            dest.writeDouble(this.overlayX);
            dest.writeDouble(this.overlayY);
            dest.writeFloat(this.overlayAngle);
            dest.writeFloat(this.overlayIntensity);
        }
    }


    @Override
    public boolean hasNonDefaults() {
        // The overlay counts as changed only when a real backdrop is set and the intensity is
        // above zero.
        return overlayConfig != null &&
                overlayConfig != OverlayConfig.NON_BACKDROP &&
                overlayIntensity != 0f;
    }

    @NonNull
    @Override
    public ProcessableLayerI getOrCreateLayer(@NonNull Context context) {
        ProcessableLayerI layer = getLayer();
        if (layer == null) {
            layer = new OverlayGlLayer(context, this);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    @Nullable
    @Override
    public ProcessableLayerI getLayer() {
        return layerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return OverlayEditorTool.class;
    }

    @Override
    public void setIsInEditMode(boolean inEditMode) {

    }

    @Override
    public boolean isInEditMode() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        // Being a singleton, this is parceled inside LayerListSettings as a StaticLayerReferance
        // and resolved again on bind.
        return true;
    }

    public static final Creator<OverlaySettings> CREATOR = new Creator<OverlaySettings>() {
        @Override
        public OverlaySettings createFromParcel(Parcel source) {
            return new OverlaySettings(source);
        }

        @Override
        public OverlaySettings[] newArray(int size) {
            return new OverlaySettings[size];
        }
    };
}
