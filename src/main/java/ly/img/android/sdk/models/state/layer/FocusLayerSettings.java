/*
 * A stateless layer entry. Its only work is to lazily create a FocusUILayer and hold it weakly. It
 * names no editor tool, ignores edit mode, always reports defaults, and writes and reads nothing
 * when parceled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class FocusLayerSettings implements LayerListSettings.LayerSettings {

    public FocusLayerSettings() {
    }

    @Override
    @NonNull
    public FocusUILayer getOrCreateLayer(@NonNull Context context) {
        // If the weakly held layer has been collected, a new FocusUILayer is created and replaces
        // the reference.
        FocusUILayer layer = getLayer();
        if (layer == null) {
            layer = new FocusUILayer(context, this);
            focusLayerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    private WeakReference<FocusUILayer> focusLayerWeakReference = new WeakReference<>(null);

    @Override
    @Nullable
    public FocusUILayer getLayer() {
        return focusLayerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Null means no editor tool is tied to this layer.
        return null;
    }

    /**
     * Ignored; isInEditMode always returns false.
     */
    @Override
    public void setIsInEditMode(boolean isInEditMode) {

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

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the parcel constructor, which reads nothing.
     */
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected FocusLayerSettings(Parcel in) {
    }

    public static final Parcelable.Creator<FocusLayerSettings> CREATOR = new Parcelable.Creator<FocusLayerSettings>() {
        @Override
        public FocusLayerSettings createFromParcel(Parcel source) {
            return new FocusLayerSettings(source);
        }

        @Override
        public FocusLayerSettings[] newArray(int size) {
            return new FocusLayerSettings[size];
        }
    };
}
