/*
 * The frame drawn around the cropped image: its config and its scale.
 */
package ly.img.android.sdk.models.state;

import android.content.Context;

import java.lang.ref.WeakReference;

import ly.img.android.sdk.layer.FrameGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * A layer-list entry backed by a FrameGlLayer; it reports no tool class and is never in edit mode.
 */
public class FrameSettings extends Settings<FrameSettings.Event> implements LayerListSettings.LayerSettings {
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        FRAME_CONFIG,
        FRAME_SCALE,
        PREVIEW_DIRTY,
    }

    /** null or a config whose isNonFrame() is true means no frame. */
    @RevertibleField
    private FrameConfigInterface frameConfig = null;
    @RevertibleField
    private float frameScale = 1f;

    /**
     * Weak, so the layer can be collected once nothing else holds it; getOrCreateLayer then builds
     * a new one.
     */
    private WeakReference<FrameGlLayer> layerWeakReference = new WeakReference<>(null);

    public FrameSettings() {
        super(Event.class);
    }

    public FrameConfigInterface getFrameConfig() {
        return frameConfig;
    }

    /**
     * Stores the config as given, then raises FRAME_CONFIG and PREVIEW_DIRTY, in that order.
     */
    public void setFrameConfig(FrameConfigInterface frameConfig) {
        this.frameConfig = frameConfig;
        notifyPropertyChanged(Event.FRAME_CONFIG);
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    public float getFrameScale() {
        return frameScale;
    }

    @Override
    public boolean hasNonDefaults() {
        // Example: after setFrameConfig(null) this is false, so an unset frame does not count as
        // an edit.
        return frameConfig != null && !frameConfig.isNonFrame();
    }

    @Override
    public LayerI getOrCreateLayer(Context context) {
        // Reads the reference once into a local, so a collection between the null check and the
        // return cannot yield null.
        FrameGlLayer layer = layerWeakReference.get();
        if (layer == null) {
            layer = new FrameGlLayer(context);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public LayerI getLayer() {
        return layerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        // Reports no tool class, unlike TextLayerSettings.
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
        // Reported as a singleton, as the picture and transform entries are; text entries report
        // false.
        return true;
    }
}
