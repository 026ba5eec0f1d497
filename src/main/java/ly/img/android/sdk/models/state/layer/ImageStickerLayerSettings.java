package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.StickerGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;
import ly.img.android.sdk.utils.ColorMatrixUtils;
import ly.img.sdk.android.annotations.StateEvents;

/**
 * The settings is holding the sticker placement and the sticker config
 */

public class ImageStickerLayerSettings extends Settings<ImageStickerLayerSettings.Event>
        implements StickerLayerSettings {

    // Clamping range of the sticker size
    private static final double MIN_STICKER_SCALING = 0.01;
    private static final double MAX_STICKER_SCALING = 2.5;

    /**
     * The events those are dispatch by this class
     * with <p>* {@link ly.img.android.events.EventSubscriber EventSubscriber}</p>*
     *
     * @see ly.img.android.events.EventSubscriber
     */
    @StateEvents
    public enum Event {
        /**
         * Invoked if the state get reverted to its initial state
         */
        STATE_REVERTED,
        /**
         * Invoke if the sticker get change
         */
        CONFIG,
        /**
         * Invoke if the position get change
         */
        POSITION,
        /**
         * Invoke when entering or leaving the edit mode
         */
        EDIT_MODE,

        /**
         * Invoke when the color matrix filter changed
         */
        COLOR_FILTER,

        /**
         * Invoked when the sticker was flipped vertically
         */
        FLIP_VERTICAL,
        /**
         * Invoked when the sticker was flipped horizontally
         */
        FLIP_HORIZONTAL,

        /**
         * Invoked when the sticker placement is changed. This notification is provided for
         * optimization purpose. You can be sure if something isn't change in your relevant data
         * which depends for some state properties, you are safe to skip drawing,
         * or skip expensive calculation in your processing code.
         */
        PLACEMENT_INVALID

    }

    /**
     * Current rotation angle of the sticker in degrees.
     */
    @Settings.RevertibleField
    private float stickerRotation = 0f;


    /**
     * Normalized x offset of the sticker
     */
    @Settings.RevertibleField
    private double normalizedX = .5d;
    /**
     * Normalized y offset of the sticker
     */
    @Settings.RevertibleField
    private double normalizedY = .5d;

    /**
     * Normalized sticker width
     */
    @Settings.RevertibleField
    private double normalizedWidth = .5d;
    /**
     * Normalized sticker height
     */
    @Settings.RevertibleField
    private double normalizedHeight = .5d;
    /**
     * Base stickerSize as a normalized scale value in relation to the smaller side
     * of the canvas the sticker should fit in.
     */
    @Settings.RevertibleField
    private double stickerSize = .75d;

    /**
     * Is the sticker mirrored or not
     */
    @Settings.RevertibleField
    private boolean horizontalMirrored = false;

    /**
     * All data necessary to identify the image source and display ui for the sticker
     */
    @Settings.RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private StickerConfigInterface stickerConfig;

    /**
     * The matrix instance is final and rebuilt in place by updateColorMatrix, so holders of it see
     * every update.
     */
    @Settings.RevertibleField
    @NonNull
    private final ColorMatrix colorMatrix = new ColorMatrix();

    @Nullable
    private ColorMatrix preConcatColorMatrix = null;

    @Nullable
    private ColorMatrix postConcatColorMatrix = null;

    @Settings.RevertibleField
    private int tintColor = 0;
    @Settings.RevertibleField
    private int inkColor = 0;

    @Settings.RevertibleField
    private float contrast = 0;

    @Settings.RevertibleField
    private float brightness = 0;

    @Settings.RevertibleField
    private float saturation = 0;

    /**
     * Edit mode and the initial-position flag are not revertible fields.
     */
    private boolean inEditMode = false;
    private boolean hasInitialPosition = false;

    public ImageStickerLayerSettings(StickerConfigInterface config) {
        super(Event.class);
        this.stickerConfig = config;
    }

    /**
     * Is the sticker mirrored or not
     */
    @Override
    public boolean isHorizontalMirrored() {
        return horizontalMirrored;
    }

    public MultiRect getDestination() {
        return MultiRect.obtain();
    }


    /**
     * Flip the sticker vertical
     *
     * @return the current instances to execute more state changes
     */
    @Override
    public ImageStickerLayerSettings flipVertical() {
        // A vertical flip is done as a 180 degree turn plus a horizontal mirror; for example 270
        // becomes 450 % 360 = 90.
        stickerRotation = (stickerRotation + 180) % 360f;
        horizontalMirrored = !isHorizontalMirrored();
        notifyPropertyChanged(Event.FLIP_VERTICAL);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    /**
     * Flip the sticker horizontal
     *
     * @return the current instances to execute more state changes
     */
    @Override
    public ImageStickerLayerSettings flipHorizontal() {
        horizontalMirrored = !isHorizontalMirrored();
        notifyPropertyChanged(Event.FLIP_HORIZONTAL);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public boolean hasInitialPosition() {
        return hasInitialPosition;
    }

    /**
     * Set the color of the ink
     *
     * @param inkColor the ink color
     */
    @Override
    public void setStickerInk(int inkColor) {
        this.inkColor = inkColor;
        updateColorMatrix();
    }

    /**
     * Set the tint color
     *
     * @param tintColor the tint color
     */
    @Override
    public void setStickerTint(int tintColor) {
        this.tintColor = tintColor;
        updateColorMatrix();
    }

    @Override
    public int getTintColor() {
        return tintColor;
    }

    @Override
    public int getInkColor() {
        return inkColor;
    }

    /**
     * Get the normalized x offset of the sticker position.
     *
     * @return Normalized x position
     */
    @Override
    public double getStickerX() {
        return normalizedX;
    }

    /**
     * Get the normalized y offset of the sticker position.
     *
     * @return Normalized y position
     */
    @Override
    public double getStickerY() {
        return normalizedY;
    }

    /**
     * Aspect ratio used to split the single size into width and height; below 1.0 the width is
     * scaled, otherwise the height is divided.
     */
    public double serializeAspect = 1.0;

    public void setSerializeAspect(double aspect) {
        serializeAspect = aspect;
    }


    /**
     * With aspect 0.5 and size 0.75 the width is 0.375; with aspect 2.0 it stays 0.75.
     */
    public double getRelativeWidth() {
        if (serializeAspect < 1.0) {
            return stickerSize * serializeAspect;
        }
        return stickerSize;
    }

    /**
     * With aspect 2.0 and size 0.75 the height is 0.375; below 1.0 it stays the size.
     */
    public double getRelativeHeight() {
        if (serializeAspect < 1.0) {
            return stickerSize;
        }
        return stickerSize / serializeAspect;
    }


    /**
     * Get the normalized sticker size, clamped to the supported range. This value is relative to
     * the smaller side of the area the sticker is placed in.
     *
     * @return Uniform relation of the sticker size in relation to the final result
     */
    public double getStickerSize() {
        // The stored size is not clamped; only this getter limits it to 0.01 to 2.5, e.g. 3.0
        // reads as 2.5.
        return Math.min(Math.max(stickerSize, MIN_STICKER_SCALING), MAX_STICKER_SCALING);
    }

    /**
     * Get the current rotation of the sticker
     *
     * @return rotation angle in degree
     */
    @Override
    public float getStickerRotation() {
        return stickerRotation;
    }


    /**
     * Set the rotation of the sticker.
     *
     * @param stickerRotation sticker rotation in degree
     * @return the current instance to execute more state changes
     */
    @Override
    public ImageStickerLayerSettings setStickerRotation(float stickerRotation) {
        this.stickerRotation = stickerRotation;
        notifyPropertyChanged(Event.POSITION);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }


    /**
     * Set the position of the sticker in two relative values and a rotation angle
     *
     * @param normalizedX     the x position in relation to the size of the layer
     * @param normalizedY     the y position in relation to the size of the layer
     * @param rotation        the rotation of the sticker
     * @param size            the sticker size in relation to the smaller side of the layer
     * @return returns the current instance (used for chaining setters)
     */
    @Override
    public ImageStickerLayerSettings setPosition(double normalizedX, double normalizedY, float rotation, double size) {
        // Sets the initial-position flag, so any later call counts as placed; both position and
        // placement events fire.
        this.normalizedX = normalizedX;
        this.normalizedY = normalizedY;
        stickerSize = size;
        stickerRotation = rotation;
        hasInitialPosition = true;
        notifyPropertyChanged(Event.POSITION);
        notifyPropertyChanged(Event.PLACEMENT_INVALID);
        return this;
    }

    public ScaleContext generateScaledContext(Rect imageRect) {
        return new ScaleContext(imageRect);
    }

    /**
     * A Helper Function to scale the values to different values
     */
    public class ScaleContext {
        private final Rect rect;

        public ScaleContext(Rect imageRect) {
            rect = imageRect;
        }

        public float getStickerX() {
            return (float) normalizedX * rect.width() + rect.left;
        }

        public float getStickerY() {
            return (float) normalizedY * rect.height() + rect.top;
        }

        /**
         * Uses the clamped size times the smaller rect side, e.g. 0.75 of a 400x300 rect gives
         * 225.
         */
        public float getStickerRadius() {
            return (float) getStickerSize() * Math.min(rect.width(), rect.height());
        }

        public float getStickerRotation() {
            return ImageStickerLayerSettings.this.getStickerRotation();
        }

        /**
         * Set the position of the sticker. When setting the position of the sticker, coordinates within the rect should be given.
         *
         * @param x            absolute x position in pixel
         * @param y            absolute y position in pixel
         * @param rotation     rotation in degree
         * @param stickerWidth sticker width in pixel
         */
        public void setStickerPosition(final float x, final float y, final float rotation, final float stickerWidth) {
            // An empty rect would divide by zero, so the position is left unchanged.
            if (rect.width() == 0 || rect.height() == 0) {
                return;
            }
            // Converts pixels back to fractions of the rect: x = 250 in a rect from 50 with width
            // 400 gives 0.5.
            double newX = (x - rect.left) / rect.width();
            double newY = (y - rect.top) / rect.height();
            double newSize = stickerWidth / Math.min(rect.width(), rect.height());
            ImageStickerLayerSettings.this
                    .setPosition(newX, newY, rotation, newSize);
        }

        public boolean isHorizontalMirrored() {
            return ImageStickerLayerSettings.this.isHorizontalMirrored();
        }
    }

    /**
     * Get the current used StickerConfig
     *
     * @return used sticker config
     */
    @Override
    @NonNull
    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }


    /**
     * Set the sticker config to an whole other sticker
     *
     * @param stickerConfig the new sticker config
     * @return returns the current instance (used for chaining setters)
     */
    @Override
    public ImageStickerLayerSettings setStickerConfig(
            StickerConfigInterface stickerConfig) {
        this.stickerConfig = stickerConfig;
        notifyPropertyChanged(Event.CONFIG);

        return this;
    }

    /**
     * Active the edit mode for this sticker
     *
     * @param isInEditMode <code>true</code> if the user should interact
     *                     with this sticker otherwise <code>false</code>
     */
    @Override
    public void setIsInEditMode(boolean isInEditMode) {
        inEditMode = isInEditMode;
        notifyPropertyChanged(Event.EDIT_MODE);
    }


    @Override
    public boolean isInEditMode() {
        return inEditMode;
    }


    @Override
    @NonNull
    public LayerI getOrCreateLayer(@NonNull Context context) {
        LayerI layer = getLayer();
        if (layer == null) {
            layer = new StickerGlLayer(context, this);
            layerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    private WeakReference<LayerI> layerWeakReference = new WeakReference<>(null);

    @Override
    @Nullable
    public LayerI getLayer() {
        return layerWeakReference.get();
    }

    /**
     * Text stickers open the text tool; every other config opens the sticker tool.
     */
    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return getStickerConfig() instanceof TextStickerConfig ?
                TextOptionsEditorTool.class :
                StickerOptionsEditorTool.class;
    }

    /**
     * Many sticker layers may exist at once.
     */
    @Override
    public boolean isSingleton() {
        return false;
    }

    /**
     * @param matrix matrix instance used as the pre concat color matrix.
     * @deprecated use {@link #setPreConcatColorMatrix(ColorMatrix)}  instead
     */
    @Override
    @Deprecated
    public ImageStickerLayerSettings setColorMatrix(ColorMatrix matrix) {
        setPreConcatColorMatrix(matrix);

        return this;
    }

    /**
     * @param preConcatColorMatrix matrix instance that is concatenated after the ink or tint matrix
     *                             when the mutable color matrix is generated.
     */
    public void setPreConcatColorMatrix(@Nullable ColorMatrix preConcatColorMatrix) {
        this.preConcatColorMatrix = preConcatColorMatrix;
        updateColorMatrix();
    }

    /**
     * @param postConcatColorMatrix Post concat the current matrix with this matrix. This has the effect of performing the
     *                              equivalent of M x postConcatColorMatrix (matrix multiplication).
     */
    public void setPostConcatColorMatrix(@Nullable ColorMatrix postConcatColorMatrix) {
        this.postConcatColorMatrix = postConcatColorMatrix;
        updateColorMatrix();
    }

    /**
     * @return mutable color matrix instance. updated based on internal property values.
     */
    @Override
    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }


    /**
     * Rebuilds the matrix from scratch in a fixed order: tint or ink, then the pre-concat matrix,
     * then saturation, contrast, brightness, then the post-concat matrix.
     */
    protected void updateColorMatrix() {
        colorMatrix.reset();

        // Tint takes priority over ink; when both are 0 the tint and ink step is skipped.
        if (tintColor != 0) {
            float red = Color.red(tintColor);
            float green = Color.green(tintColor);
            float blue = Color.blue(tintColor);
            float alpha = Color.alpha(tintColor) / 255f;

            // The image is first turned to greyscale, then every color channel is replaced by the
            // tint's channel values while alpha is scaled by the tint alpha.
            ColorMatrix saturationMatrix = new ColorMatrix();
            saturationMatrix.setSaturation(0);

            ColorMatrix tintMatrix = new ColorMatrix(new float[]{
                    0, 0, 0, 0, red,
                    0, 0, 0, 0, green,
                    0, 0, 0, 0, blue,
                    0, 0, 0, alpha, 0
            });

            saturationMatrix.postConcat(tintMatrix);
            colorMatrix.postConcat(saturationMatrix);

        } else if (inkColor != 0) {
            ColorMatrix overrideMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);

            ColorMatrix inkMatrix = new ColorMatrix(new float[]{
                    Color.red(inkColor) / 255f, 0, 0, 0, 0,
                    0, Color.green(inkColor) / 255f, 0, 0, 0,
                    0, 0, Color.blue(inkColor) / 255f, 0, 0,
                    0, 0, 0, Color.alpha(inkColor) / 255f, 0
            });

            colorMatrix.postConcat(inkMatrix);
            colorMatrix.postConcat(overrideMatrix);
        }

        if (preConcatColorMatrix != null) {
            colorMatrix.postConcat(preConcatColorMatrix);
        }

        colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturation));
        colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(contrast));
        colorMatrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightness));

        if (postConcatColorMatrix != null) {
            colorMatrix.postConcat(postConcatColorMatrix);
        }

        notifyPropertyChanged(Event.COLOR_FILTER);
    }

    /**
     * Reverting restores the input fields, so the derived matrix has to be rebuilt after the super
     * call.
     */
    @Override
    protected void revertState() {
        super.revertState();
        updateColorMatrix();
    }

    @Override
    public void revertState(SaveState saveState) {
        super.revertState(saveState);
        updateColorMatrix();
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        updateColorMatrix();
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        updateColorMatrix();
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        updateColorMatrix();
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sticker fields are written only when the sticker feature is present; the reading constructor
     * checks the same feature.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (PESDK.hasFeature(Feature.STICKER)) {
            dest.writeFloat(this.stickerRotation);
            dest.writeDouble(this.normalizedX);
            dest.writeDouble(this.normalizedY);
            dest.writeDouble(this.stickerSize);
            dest.writeByte(this.horizontalMirrored ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hasInitialPosition ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.stickerConfig, flags);
            dest.writeInt(this.tintColor);
            dest.writeInt(this.inkColor);

            // A 1 or 0 marker says whether a 20-value matrix array follows.
            if (preConcatColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(preConcatColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }

            if (postConcatColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(postConcatColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }

            dest.writeFloat(this.contrast);
            dest.writeFloat(this.brightness);
            dest.writeFloat(this.saturation);
            dest.writeDouble(this.serializeAspect);
        }
    }

    /**
     * A sticker always counts as non-default, so it is kept whenever layers are compared to
     * defaults.
     */
    @Override
    public boolean hasNonDefaults() {
        return true;
    }

    protected ImageStickerLayerSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.STICKER)) {
            this.stickerRotation = in.readFloat();
            this.normalizedX = in.readDouble();
            this.normalizedY = in.readDouble();
            this.stickerSize = in.readDouble();
            this.horizontalMirrored = in.readByte() != 0;
            this.hasInitialPosition = in.readByte() != 0;
            this.stickerConfig = in.readParcelable(StickerConfigInterface.class.getClassLoader());
            this.tintColor = in.readInt();
            this.inkColor = in.readInt();

            // ColorMatrix holds 4x5 = 20 floats, so the read array is sized 20.
            if (in.readInt() == 1) {
                float[] preArray = new float[20];
                in.readFloatArray(preArray);
                preConcatColorMatrix = new ColorMatrix(preArray);
            }

            if (in.readInt() == 1) {
                float[] postArray = new float[20];
                in.readFloatArray(postArray);
                postConcatColorMatrix = new ColorMatrix(postArray);
            }

            this.contrast = in.readFloat();
            this.brightness = in.readFloat();
            this.saturation = in.readFloat();
            // The matrix is rebuilt once all inputs are read; serializeAspect does not feed into
            // it, so reading it afterwards is harmless.
            updateColorMatrix();
            this.serializeAspect = in.readDouble();
        }
        this.inEditMode = false;
    }

    public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR = new Parcelable.Creator<ImageStickerLayerSettings>() {
        @Override
        public ImageStickerLayerSettings createFromParcel(Parcel source) {
            return new ImageStickerLayerSettings(source);
        }

        @Override
        public ImageStickerLayerSettings[] newArray(int size) {
            return new ImageStickerLayerSettings[size];
        }
    };
}
