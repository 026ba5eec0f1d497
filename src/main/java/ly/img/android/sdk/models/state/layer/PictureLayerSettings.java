/*
 * The layer list's bottom entry: the preview picture itself (PictureGlLayer). Holds no state.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

/**
 * Implements the layer-entry interface directly rather than extending Settings, so it has no
 * events and no revertible fields; it takes its Parcel methods from that interface and puts no
 * data in the parcel.
 */
public class PictureLayerSettings implements LayerListSettings.LayerSettings {

    /**
     * Weak, so the layer can be collected once nothing else holds it; the next getOrCreateLayer
     * then builds a new one.
     */
    private WeakReference<PictureGlLayer> layerWeakReference = new WeakReference<>(null);

    public PictureLayerSettings() {
    }

    @Override
    public PictureGlLayer getOrCreateLayer(Context context) {
        // Reads the layer once; a new PictureGlLayer gets this entry, and later calls return that
        // layer while it is still reachable elsewhere.
        PictureGlLayer layer = getLayer();
        if (layer == null) {
            layer = new PictureGlLayer(context, this);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public PictureGlLayer getLayer() {
        return layerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Reports no tool class, as the frame and transform entries do.
        return null;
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
        return true;
    }

    @Override
    public boolean hasNonDefaults() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write: the entry holds no state, so the parcel gets no bytes from it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PictureLayerSettings> CREATOR = new Parcelable.Creator<PictureLayerSettings>() {
        @Override
        public PictureLayerSettings createFromParcel(Parcel source) {
            // Reads nothing, matching the empty writeToParcel; a new field would have to be
            // written and read in the same order in both.
            return new PictureLayerSettings();
        }

        @Override
        public PictureLayerSettings[] newArray(int size) {
            return new PictureLayerSettings[size];
        }
    };
}
