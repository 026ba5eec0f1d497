/*
 * Holds the brush's size, hardness, color and stroke Painting as revertible state, and announces
 * each change through its Event values. onBind fills in a default color from the config before
 * saving the initial state. Setters store values and notify listeners, and getBrush turns the
 * current values into a Brush. getOrCreateLayer lazily builds a PaintGlLayer that is held only
 * weakly. Edit mode follows the editor's mode, and the parcel read and write are symmetric, both
 * gated on the BRUSH feature.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.AnyThread;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.brush.models.Brush;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.PaintGlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * This class stores the state of the brush.
 */

public class BrushLayerSettings extends Settings<BrushLayerSettings.Event>
        implements LayerListSettings.LayerSettings {
    /**
     * Events to subscribe. {@link StateEvents}
     */
    @StateEvents
    public enum Event {
        STATE_REVERTED,
        SIZE,
        COLOR,
        HARDNESS,
        EDIT_MODE,
    }

    /**
     * FloatRange is only an annotation; setBrushSize stores any value it is given without
     * clamping.
     */
    @Settings.RevertibleField
    @FloatRange(from = 0.000001, to = 1)
    private float brushSize = 0.05f;
    @Settings.RevertibleField
    private float brushHardness = 0.5f;
    /**
     * Zero counts as unset, so onBind replaces it with the first configured color, even when zero
     * was chosen deliberately.
     */
    @Settings.RevertibleField
    private int brushColor = 0;
    /**
     * Unlike the plain value fields, the Painting is reverted with the REVERTIBLE_INTERFACE
     * strategy.
     */
    @Settings.RevertibleField(strategy = RevertStrategy.REVERTIBLE_INTERFACE)
    private Painting painting;

    /**
     * Not revertible and not parceled; the parcel constructor resets it to false.
     */
    private boolean inEditMode = false;

    public BrushLayerSettings() {
        super(Event.class);
        // Ensures painting is non-null from construction onward, which hasNonDefaults relies on.
        painting = new Painting();
    }

    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);

        PESDKConfig config = stateHandler.getStateModel(PESDKConfig.class);

        // An empty color list leaves brushColor at 0.
        if (brushColor == 0 && config.getBrushColors().size() > 0) {
            brushColor = config.getBrushColors().get(0).getColor();
        }

        // Called after the default color is filled in, so a revert goes back to the configured
        // color and not to 0.
        saveInitState();
    }

    /**
     * Get the brush size
     *
     * @return the size of the brush
     */
    public float getBrushSize() {
        return brushSize;
    }

    /**
     * Set the brush size
     *
     * @param brushSize diameter of the brush
     * @return this settings instance
     */
    public BrushLayerSettings setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        notifyPropertyChanged(Event.SIZE);
        return this;
    }

    /**
     * Get the brush hardness
     *
     * @return the current hardness
     */
    public float getBrushHardness() {
        return brushHardness;
    }

    /**
     * Set the brush hardness
     *
     * @param brushHardness the brush hardness from 0 to 1
     * @return this settings instance
     */
    public BrushLayerSettings setBrushHardness(float brushHardness) {
        this.brushHardness = brushHardness;
        notifyPropertyChanged(Event.HARDNESS);
        return this;
    }

    /**
     * Get the brush color
     *
     * @return the brush color
     */
    public int getBrushColor() {
        return brushColor;
    }

    /**
     * Set the brush color
     *
     * @param color the color that set the brush to draw
     */
    public BrushLayerSettings setBrushColor(int color) {
        brushColor = color;
        notifyPropertyChanged(Event.COLOR);
        return this;
    }

    /**
     * Get the current brush
     *
     * @return the brush object
     */
    public Brush getBrush() {
        // A new Brush is built on every call from the current primitive values, so later setter
        // calls do not change a Brush already returned.
        return new Brush(brushSize, brushHardness, brushColor);
    }

    /**
     * Get the painting settings
     *
     * @return the painting
     */
    public Painting getPainting() {
        return painting;
    }

    @Override
    @NonNull
    public ProcessableLayerI getOrCreateLayer(@NonNull Context context) {
        // The layer is held only weakly: once nothing else references it and it is collected, the
        // next call creates a fresh PaintGlLayer and replaces the reference.
        ProcessableLayerI layer = getLayer();
        if (layer == null) {
            layer = new PaintGlLayer(context, this);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    /**
     * Starts as an empty reference, so getLayer returns null, never throws, before the first
     * getOrCreateLayer.
     */
    private WeakReference<ProcessableLayerI> layerWeakReference = new WeakReference<>(null);

    @Override
    @Nullable
    public ProcessableLayerI getLayer() {
        return layerWeakReference.get();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return BrushEditorTool.class;
    }

    @AnyThread
    protected void onEditModeChanged(EditorShowState editorShowState) {
        // True only when the editor mode is BRUSH; any other mode leaves brush edit mode.
        setIsInEditMode(editorShowState.getEditMode() == EditMode.BRUSH);
    }

    @Override
    @AnyThread
    public void setIsInEditMode(boolean isInEditMode) {
        inEditMode = isInEditMode;
        // EDIT_MODE fires on every call, even when the value is unchanged.
        notifyPropertyChanged(Event.EDIT_MODE);
    }

    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Fields are written only when the BRUSH feature is present; the parcel constructor checks
        // the same feature, so both sides stay aligned.
        if (PESDK.hasFeature(Feature.BRUSH)) {
            dest.writeFloat(this.brushSize);
            dest.writeFloat(this.brushHardness);
            dest.writeInt(this.brushColor);
            dest.writeParcelable(this.painting, flags);
        }
    }

    @Override
    public boolean hasNonDefaults() {
        Painting.PaintingChunkList paintingChunkList = painting.getPaintChunks();
        // The chunk list is locked only long enough to read its size. Any stroke counts as a
        // non-default, while size, hardness or color changes alone do not.
        paintingChunkList.lock();
        boolean hasInnerValue = paintingChunkList.size() > 0;
        paintingChunkList.unlock();

        return hasInnerValue;
    }

    /**
     * Fields are read in the same order and under the same feature check as in writeToParcel; a
     * null painting is replaced by an empty one.
     */
    protected BrushLayerSettings(Parcel in) {
        super(in);
        // When the feature is absent, the field initializer defaults (size 0.05, hardness 0.5,
        // color 0) remain.
        if (PESDK.hasFeature(Feature.BRUSH)) {
            this.brushSize = in.readFloat();
            this.brushHardness = in.readFloat();
            this.brushColor = in.readInt();
            this.painting = in.readParcelable(Painting.class.getClassLoader());
        }
        if (painting == null) {
            painting = new Painting();
        }
        this.inEditMode = false;
    }

    public static final Parcelable.Creator<BrushLayerSettings> CREATOR = new Parcelable
            .Creator<BrushLayerSettings>() {
        @Override
        public BrushLayerSettings createFromParcel(Parcel source) {
            return new BrushLayerSettings(source);
        }

        @Override
        public BrushLayerSettings[] newArray(int size) {
            return new BrushLayerSettings[size];
        }
    };
}
