package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.SettingsHolderInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * Contains the List of {@link LayerSettings}.
 * <p>
 * Generally you should not change this settings model directly.
 */
@SuppressWarnings("unused")
public class LayerListSettings extends Settings<LayerListSettings.Event> {
    @StateEvents
    public enum Event {
        /**
         * This event will be called when the state was reverted
         */
        STATE_REVERTED,
        /**
         * This event will be called when an {@link LayerSettings} was added
         */
        ADD_LAYER,
        /**
         * This event will be called when the layer list was changed
         */
        LAYER_LIST,
        /**
         * This event will be called when an {@link LayerSettings} will be removed
         */
        REMOVE_LAYER,
        /**
         * This event will be called when a new {@link LayerSettings} was selected
         */
        SELECTED_LAYER,
        /**
         * This event will be called when the background color was changed
         */
        BACKGROUND_COLOR,
        /**
         * This event will be called when a {@link LayerSettings} has been moved to front
         */
        BRING_TO_FRONT,
    }

    @RevertibleField(strategy = RevertStrategy.SETTINGS_LIST_REVERT)
    @NonNull
    private List<LayerSettings> layerSettingsList;

    @Nullable
    private LayerSettings selected;

    private float[] backgroundColor = new float[]{0, 0, 0, 1};

    /**
     * Just like {@link #setBackgroundRGBColor(float[])} but in a range of 0 - 255
     *
     * @param backgroundColor contains red green blue 0 - 255
     * @return current instance for method chaining
     */
    public LayerListSettings setBackgroundRGBColor(@ColorInt int backgroundColor) {
        // Each channel is scaled from 0..255 to 0..1, so 255 becomes 1.0 and 128 becomes about
        // 0.502. Alpha in the int is ignored and backgroundColor[3] keeps its value.
        this.backgroundColor[0] = Color.red(backgroundColor) / 255f;
        this.backgroundColor[1] = Color.green(backgroundColor) / 255f;
        this.backgroundColor[2] = Color.blue(backgroundColor) / 255f;
        notifyPropertyChanged(Event.BACKGROUND_COLOR);
        return this;
    }

    /**
     * This method set the background color behind your picture.
     * The color need to have a specific format.
     * Each component is set in a range between 0 and 1.
     * You can pass RGB or RGBA to this method. RGB is 3 float values and RGBA is 4 float values.
     * Only the red, green and blue components are applied.
     * <ul>
     * <li>0 red</li>
     * <li>1 green</li>
     * <li>2 blue</li>
     * <li>3 alpha (optional)</li>
     * </ul>
     *
     * @param backgroundColor defines the color in a float format in a range of 0 - 1.
     * @return current instance for method chaining
     */
    public LayerListSettings setBackgroundRGBColor(float[] backgroundColor) {
        // Only lengths 3 and 4 are accepted. A fourth value passes the check but is never copied,
        // so alpha stays what it was.
        if (backgroundColor.length != 3 && backgroundColor.length != 4) {
            throw new IllegalArgumentException("BackgroundColor array must have size 3 for RGB or size 4 RGBA, in range of 0f - 1f");
        }
        // The values are copied into the existing array rather than keeping the caller's array, so
        // later changes to the argument do not reach this settings object.
        this.backgroundColor[0] = backgroundColor[0];
        this.backgroundColor[1] = backgroundColor[1];
        this.backgroundColor[2] = backgroundColor[2];
        notifyPropertyChanged(Event.BACKGROUND_COLOR);
        return this;
    }

    /**
     * Values are set in a range between 0 and 1.
     *
     * <ul>
     * <li>0 red</li>
     * <li>1 green</li>
     * <li>2 blue</li>
     * <li>3 alpha</li>
     * </ul>
     *
     * @return color in a range of 0 - 1 like described above
     */
    public float[] getBackgroundColor() {
        // This returns the live array, not a copy. Writing into it changes the color without
        // firing BACKGROUND_COLOR.
        return backgroundColor;
    }

    /**
     * Gets the background color as a color int.
     *
     * @return color in a range of 0 - 255 like described for {@link #getBackgroundColor()}
     */
    @ColorInt
    public int getBackgroundColorInt() {
        // Components are rounded back to 0..255, so 0.5 gives 128 and 1.0 gives 255. Alpha comes
        // from index 3, which no setter here changes.
        return Color.argb(
                Math.round(backgroundColor[3] * 255),
                Math.round(backgroundColor[0] * 255),
                Math.round(backgroundColor[1] * 255),
                Math.round(backgroundColor[2] * 255));
    }

    /**
     * Guards structural changes to layerSettingsList. Reads in getZIndexOf, hashCode,
     * hasNonDefaults and the screenshot loop do not take it.
     */
    private Lock listLock = new ReentrantLock();
    private LayerSettings pictureLayerSettings;


    /**
     * Constructor
     *
     * @see Settings
     */
    public LayerListSettings() {
        super(Event.class);
        layerSettingsList = new ArrayList<LayerListSettings.LayerSettings>();
    }

    @Override
    protected void onBind(final StateHandler stateHandler) {
        super.onBind(stateHandler);
        // A new picture layer is created on every bind. It is never parceled by reference, so it
        // always has to be recreated here.
        pictureLayerSettings = new PictureLayerSettings();

        // Frame and brush settings come from getStateModel, while crop and overlay come from
        // getSettingsModel. Both lookups go through the state handler, so singleton models are
        // shared with the rest of the editor.
        LayerSettings frameLayerSettings = stateHandler.getStateModel(FrameSettings.class);
        LayerSettings focusLayerSettings = new FocusLayerSettings();
        LayerSettings brushLayerSettings = stateHandler.getStateModel(BrushLayerSettings.class);
        LayerSettings cropLayerSettings = stateHandler.getSettingsModel(TransformSettings.class);
        LayerSettings overlaySettings = stateHandler.getSettingsModel(OverlaySettings.class);
        boolean hasFrameLayer = false;
        boolean hasBrushLayer = false;
        boolean hasOverlayLayer = false;
        boolean hasCropLayer = false;
        int layerLevel = 0;

        // The picture layer is always inserted at index 0 and the focus layer at 1. The
        // scan below starts at 2 because of these two insertions.
        addLayer(layerLevel++, pictureLayerSettings);
        addLayer(layerLevel++, focusLayerSettings);

        int frameLayerLevel = 0;
        int overlayLayerLevel = 0;

        // After unparceling, the list may already hold restored entries behind the two new layers.
        // Singleton entries come back as StaticLayerReferance placeholders and are swapped for the
        // live model here.
        List<LayerSettings> layerSettingsList = getLayerSettingsList();
        for (int i = 2; i < layerSettingsList.size(); i++) {
            LayerSettings layerSettings = layerSettingsList.get(i);
            if (layerSettings instanceof StaticLayerReferance) {
                layerSettings = ((StaticLayerReferance) layerSettings).getStatic(stateHandler);
                layerSettingsList.set(i, layerSettings);
            }
            if (layerSettings instanceof BrushLayerSettings) {
                hasBrushLayer = true;
            } else if (layerSettings instanceof FrameSettings) {
                hasFrameLayer = true;
                frameLayerLevel = i;
            } else if (layerSettings instanceof OverlaySettings) {
                hasOverlayLayer = true;
                overlayLayerLevel = i;
            } else if (layerSettings instanceof TransformSettings) {
                hasCropLayer = true;
            }
        }
        // Missing layers are appended after everything already in the list. On a fresh list the
        // order becomes picture, focus, overlay, frame, brush, crop, which is indices 0 through
        // 5.
        layerLevel = layerSettingsList.size();
        if (!hasOverlayLayer) {
            // A missing overlay always goes to index 2, directly above the focus layer. That
            // shifts every later index by one, which is why layerLevel is bumped.
            addLayer(2, overlaySettings);
            layerLevel++;
        }
        if (!hasFrameLayer) {
            addLayer(hasOverlayLayer ? overlayLayerLevel + 1 : layerLevel, frameLayerSettings);
            layerLevel++;
        }
        if (!hasBrushLayer) {
            addLayer(layerLevel++, brushLayerSettings);
        }
        // The crop/transform layer is added last, unless the restored list already holds it.
        if (!hasCropLayer) {
            addLayer(layerLevel, cropLayerSettings);
        }

        // This records the assembled list as the revert baseline. It must run after all insertions
        // so that a revert does not drop the built-in layers.
        saveInitState();
    }

    /**
     * Add a new layer settings in to the list of settings at specific position.
     *
     * @param pos            the index position in where the layer will added
     * @param layerSettings  the new layer
     * @return current instance for method chaining
     */
    public LayerListSettings addLayer(int pos, LayerSettings layerSettings) {
        // The lock is released before notifying, so listeners can modify the list without running
        // into lock ordering problems. Here pos must lie in 0..size, or ArrayList throws while the
        // lock is still held.
        bindChild(layerSettings);
        listLock.lock();
        layerSettingsList.add(pos, layerSettings);
        listLock.unlock();
        notifyPropertyChanged(Event.ADD_LAYER);
        notifyPropertyChanged(Event.LAYER_LIST);
        return this;
    }

    /**
     * Add a new layer settings in to the list of settings at
     * the last position an so over the previous layers.
     *
     * @param layerSettings new layer
     * @return current instance for method chaining
     */
    public LayerListSettings addLayer(LayerSettings layerSettings) {
        bindChild(layerSettings);
        listLock.lock();
        layerSettingsList.add(layerSettings);
        listLock.unlock();
        notifyPropertyChanged(Event.ADD_LAYER);
        notifyPropertyChanged(Event.LAYER_LIST);
        return this;
    }

    /**
     * Removes a layer settings from the list
     *
     * @param layerSettings the layer which should be removed
     * @return current instance for method chaining
     */
    public LayerListSettings removeLayer(LayerSettings layerSettings) {
        // REMOVE_LAYER fires before the layer is removed, so listeners still see it in the list. A
        // selected layer is deselected first, which leaves edit mode.
        notifyPropertyChanged(Event.REMOVE_LAYER);
        if (selected == layerSettings) {
            setSelected(null);
        }
        listLock.lock();
        // Only the first equal entry is removed. Removing a layer that is not in the list still
        // fires both events.
        layerSettingsList.remove(layerSettings);
        listLock.unlock();
        notifyPropertyChanged(Event.LAYER_LIST);
        return this;
    }

    /**
     * Gets the current selected layer settings in focus
     *
     * @return current selected layer settings or null
     */
    @Nullable
    public LayerSettings getSelected() {
        return selected;
    }

    /**
     * Sets the current selected layer settings.
     * The previous selected layer leaves the edit mode and the new one enters it.
     *
     * @param selected new selected LayerSettings
     * @return current instance for method chaining
     */
    public LayerListSettings setSelected(@Nullable LayerSettings selected) {
        // Selecting the same instance again is a no-op and fires no event. Otherwise the old
        // selection leaves edit mode before the new one enters it.
        if (this.selected != selected) {
            if (this.selected != null) {
                this.selected.setIsInEditMode(false);
            }
            this.selected = selected;
            if (this.selected != null) {
                this.selected.setIsInEditMode(true);
            }
            notifyPropertyChanged(Event.SELECTED_LAYER);
        }
        return this;
    }

    /**
     * Bring a layer settings to the most front of the other layers
     *
     * @param layerSettings which should be set front
     * @return current instance for method chaining
     */
    public LayerListSettings bringLayerToFront(LayerSettings layerSettings) {
        // BRING_TO_FRONT fires even when the layer is already last. LAYER_LIST fires only if the
        // order actually changes.
        notifyPropertyChanged(Event.BRING_TO_FRONT);
        listLock.lock();
        // If the layer is missing from the list, lastIndexOf returns -1. Unless the list is empty,
        // it then falls through to add, which appends the layer.
        if (layerSettingsList.lastIndexOf(layerSettings) == layerSettingsList.size() - 1) {
            listLock.unlock();
        } else {
            layerSettingsList.remove(layerSettings);
            layerSettingsList.add(layerSettings);
            listLock.unlock();
            notifyPropertyChanged(Event.LAYER_LIST);
        }
        return this;
    }

    /**
     * These volatile flags are busy-waited on by the calling worker thread. Each is cleared by the
     * runnable on the GL thread or on the main thread.
     */
    private volatile boolean waitForUISnapshot = false;
    private volatile boolean waitForGlSnapshot = false;
    private Bitmap testSnapshot = null;

    /**
     * Creates a screenshot of current visible region.
     * <p>
     * This method blocks until the preview is ready and the screenshot is rendered.
     *
     * @return a Bitmap of the preview with the ui layers drawn over it
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    @WorkerThread
    public Bitmap createPreviewScreenshot() {
        final EditorShowState showState = getStateModel(EditorShowState.class);
        Trace.out("Test", "createPreviewScreenshot wait");
        while (!showState.isPreviewReady()) ;

        Trace.out("Test", "createPreviewScreenshot start pull");

        // Index 0 is assumed to render through PictureGlLayer. The offscreen GL frame must exist
        // before the UI pass, because that pass sizes its bitmap from it.
        final PictureGlLayer glGround = (PictureGlLayer) pictureLayerSettings.getLayer();
        waitForGlSnapshot = true;
        glGround.runWithGlContext(new Runnable() {

            @Override
            public void run() {
                testSnapshot = glGround.renderOffscreen();
                waitForGlSnapshot = false;
            }

        });
        while (waitForGlSnapshot) ;

        Trace.out("Test", "createPreviewScreenshot render ui layer");
        waitForUISnapshot = true;
        ThreadUtils.postToMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                Bitmap newBitmap = Bitmap.createBitmap(testSnapshot.getWidth(), testSnapshot.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(testSnapshot, 0, 0, null);

                // UI views are drawn into a saved layer over the GL image, and restore()
                // composites them back.
                canvas.saveLayer(0, 0, testSnapshot.getWidth(), testSnapshot.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                MultiRect multiRect = MultiRect.obtain();
                Rect cropR = showState.getVisibleImageRegion(showState.getTransformation(), multiRect).getRounded();
                multiRect.recycle();

                // The canvas is shifted by the rounded visible region, so views drawn in
                // full-image coordinates line up with the cropped snapshot.
                canvas.translate(-cropR.left, -cropR.top);
                RectRecycler.recycle(cropR);

                // Starting at 1 skips the picture layer, whose pixels are already in the GL
                // snapshot. Only layers backed by a View are drawn.
                for (int i = 1; i < layerSettingsList.size(); i++) {
                    LayerSettings layerSettings = layerSettingsList.get(i);

                    View view = layerSettings.getLayer() instanceof View ? (View) layerSettings.getLayer() : null;
                    if (view != null) {
                        view.draw(canvas);
                    }
                }
                canvas.restore();
                testSnapshot = newBitmap;

                waitForUISnapshot = false;
            }
        });
        Trace.out("Test", "createPreviewScreenshot wait for ui layer");
        while (waitForUISnapshot) ;
        Trace.out("Test", "createPreviewScreenshot created");
        // The field is cleared so that the next call never starts from a stale bitmap.
        Bitmap testReturnBitmap = testSnapshot;
        testSnapshot = null;
        return testReturnBitmap;
    }


    public int getZIndexOf(LayerSettings layerSettings) {
        return layerSettingsList.indexOf(layerSettings);
    }

    @NonNull
    public List<LayerSettings> getLayerSettingsList() {
        return layerSettingsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LayerListSettings that = (LayerListSettings) o;

        // Only this list's lock is taken, not that of the other instance.
        try {
            listLock.lock();
            return layerSettingsList.equals(that.layerSettingsList);
        } finally {
            listLock.unlock();
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + layerSettingsList.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Singleton settings are written as class references instead of their contents. On restore
        // they resolve to the live model through getStatic during onBind. Other singletons (the
        // picture and focus layers) are not written, since onBind makes them again.
        List<LayerSettings> writableLayerSettingsList = new ArrayList<>(layerSettingsList.size());

        for (int i = 0; i < layerSettingsList.size(); i++) {
            LayerSettings layerSettings = layerSettingsList.get(i);
            if (layerSettings.isSingleton() && layerSettings instanceof Settings) {
                writableLayerSettingsList.add(new StaticLayerReferance((Settings)layerSettings));
            } else if (!layerSettings.isSingleton()) {
                writableLayerSettingsList.add(layerSettings);
            }
        }
        dest.writeList(writableLayerSettingsList);
        dest.writeParcelable(selected, flags);
        dest.writeFloatArray(backgroundColor);
    }

    @Override
    @MainThread
    public boolean hasNonDefaults() {
        for (LayerSettings layerSettings : layerSettingsList) {
            if (layerSettings.hasNonDefaults()) {
                return true;
            }
        }
        return false;
    }

    protected LayerListSettings(Parcel in) {
        super(in);
        layerSettingsList = new ArrayList<>();
        // Entries are read back exactly as written, so singleton slots hold StaticLayerReferance
        // until onBind replaces them.
        in.readList(layerSettingsList, LayerSettings.class.getClassLoader());
        selected = in.readParcelable(LayerSettings.class.getClassLoader());
        // The color array is replaced with whatever length was parceled. writeToParcel always
        // writes all four components.
        backgroundColor = in.createFloatArray();
    }

    public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator<LayerListSettings>() {
        @Override
        public LayerListSettings createFromParcel(Parcel source) {
            return new LayerListSettings(source);
        }

        @Override
        public LayerListSettings[] newArray(int size) {
            return new LayerListSettings[size];
        }
    };


    /**
     * Holder for holding layer settings.
     *
     * You extends LayerSettings when you add your own layer settings to the state. Keep in mind that LayerSettings needs to be {@link Parcelable} with a CREATOR
     * if you adding them with {@link LayerListSettings#addLayer(int, LayerSettings)}.
     *
     * @see Parcelable
     * @see Parcelable.Creator
     * @see Settings
     */
    public interface LayerSettings extends Parcelable {
        /**
         * Gets or creates a {@link LayerI} for this settings.
         * <ul>
         * <li> Creating a new {@link LayerI} can be received with {@code getLayer() == null}
         * <li>You need to keep a reference for the new {@link LayerI} so you can ask in a other call the second time for the {@link LayerI}
         * by calling {@link LayerSettings#getLayer()}</li>
         * </ul>
         *
         * @param context usefully to build the {@link LayerI}
         * @return a valid and already created instance of an {@link LayerI}
         */
        @NonNull
        LayerI getOrCreateLayer(@NonNull Context context);

        /**
         * Gets current created layer if already created.
         * Otherwise you receive null.
         *
         * @return the current created {@link LayerI} for the LayerSettings otherwise null
         * @see LayerSettings#getOrCreateLayer(Context)
         */
        @Nullable
        LayerI getLayer();

        /**
         * Gets the {@link AbstractEditorTool} of this layer or null.
         * <p>
         * Example for an Tool:
         *
         * <pre>
         * {@code
         * public getLayerToolClass() {
         *    return BrushTool.class;
         * }
         * }
         * </pre>
         *
         * @return An Class which extend {@link AbstractEditorTool}
         */
        @Nullable
        Class<? extends AbstractEditorTool> getLayerToolClass();

        /**
         * Set if the layer is currently in edit mode.
         * Only the selected layer of {@link LayerListSettings#setSelected(LayerSettings)} is set to edit mode.
         *
         * @param inEditMode true if this is the current edit mode
         */
        void setIsInEditMode(boolean inEditMode);

        /**
         * Get if this layer is the current selected and active layer.
         *
         * @return true if this layer would be the current active layer.
         */
        boolean isInEditMode();

        /**
         * States if for this setting instance only one at the time can be in a state list.
         * Singleton settings are parceled as a {@link StaticLayerReferance}.
         */
        boolean isSingleton();

        boolean hasNonDefaults();
    }

    /**
     * Placeholder for a singleton settings model inside a parceled layer list. It stores only the
     * class and returns an inert layer that does nothing.
     */
    public static class StaticLayerReferance implements LayerSettings {

        private Class<? extends Settings> classRef;

        StaticLayerReferance(Settings layerSettings) {
            classRef = layerSettings.getClass();
        }

        public LayerSettings getStatic(SettingsHolderInterface stateHandler) {
            // Resolves to the instance the state handler holds for the stored class. The result is
            // whatever getSettingsModel returns for that class.
            return stateHandler.getSettingsModel(classRef);
        }

        @NonNull
        @Override
        public LayerI getOrCreateLayer(@NonNull Context context) {
            return new LayerI() {
                @Override
                public void setLayerContainerCallback(LayerView layerView) {

                }

                @Override
                public void setImageRect(@NonNull Rect imageRect) {

                }

                @Override
                public void setTransformation(@NonNull Transformation transformation) {

                }

                @Override
                public void onMotionEvent(@NonNull TransformedMotionEvent event) {

                }

                @Override
                public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
                    return false;
                }

                @Nullable
                @Override
                public Operator generateOperator(@NonNull StateHandler stateHandler) {
                    return null;
                }

                @Override
                public boolean releaseOperatorDirtyFlag() {
                    return false;
                }

                @Override
                public void onOperatorResult(SourceRequestAnswerI answer) {

                }

                @Nullable
                @Override
                public View getView(Context context) {
                    return null;
                }

                @Override
                public boolean isRelativeToCrop() {
                    return false;
                }
            };
        }

        @Nullable
        @Override
        public LayerI getLayer() {
            return null;
        }

        @Nullable
        @Override
        public Class<? extends AbstractEditorTool> getLayerToolClass() {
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
            // Returns false so that a placeholder that was never resolved is written as itself and
            // not wrapped again.
            return false;
        }

        @Override
        public boolean hasNonDefaults() {
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The class is written as a Serializable, so the receiving side must be able to load
            // that same class.
            dest.writeSerializable(classRef);
        }

        protected StaticLayerReferance(Parcel in) {
            classRef = (Class<? extends Settings>) in.readSerializable();
        }

        public static final Creator<StaticLayerReferance> CREATOR = new Creator<StaticLayerReferance>() {
            @Override
            public StaticLayerReferance createFromParcel(Parcel source) {
                return new StaticLayerReferance(source);
            }

            @Override
            public StaticLayerReferance[] newArray(int size) {
                return new StaticLayerReferance[size];
            }
        };
    }
}
