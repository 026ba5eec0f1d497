/*
 * Base for event sets that give every state-model event a small integer id and hand subclasses
 * lazily fetched state models. A StateHandler and a boolean array are supplied together through
 * setHandler. After that, each protected getter asks the handler for its model once and keeps the
 * result in a private field. The integer constants number the events of all models in one run from
 * 0 to 132, grouped by model. No getter may run before setHandler, because on a cache miss each
 * one dereferences the handler.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventSetInterface;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.CameraState;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.WeakCallSet;

/**
 * Abstract, so only subclasses are instantiated. It declares no constructor, so the handler and
 * the array arrive only through setHandler after construction, never at creation time.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
    /**
     * Stays null until setHandler runs. Every getter below reads it when its cache field is empty,
     * so a getter called before setHandler throws NullPointerException.
     */
    private StateHandler handler;

    @Override
    public void setHandler(StateHandler handler, boolean[] initStates) {
        this.handler = handler;
        this.initStates = initStates;
    }

    /**
     * Shared with subclasses and null until setHandler assigns it. Any array indexed by the event
     * ids below needs at least 133 entries, one for each value from 0 to 132.
     */
    protected boolean[] initStates;

    /**
     * Event ids run consecutively from 0 here to 132 at TransformSettings_PREVIEW_DIRTY, grouped
     * by the model named in the prefix, with no gaps and no repeats. A new id must take an unused
     * value. Renumbering existing ids changes the meaning of any stored or compared value.
     */
    protected static final int CameraSettings_OUTPUT_PATH = 0;
    protected static final int CameraSettings_BACKGROUND_COLOR = 1;
    protected static final int CameraSettings_CAMERA_ROLL_INTENT = 2;
    /**
     * Every model has its own STATE_REVERTED id, so a revert of CameraSettings (3) stays distinct
     * from one of CameraState (14) or TransformSettings (124).
     */
    protected static final int CameraSettings_STATE_REVERTED = 3;

    protected static final int CameraState_IS_READY = 4;
    protected static final int CameraState_FILTER_PANEL_OPEN = 5;
    protected static final int CameraState_FILTER_PANEL_CLOSE = 6;
    protected static final int CameraState_FLASH_MODE = 7;
    protected static final int CameraState_HDR_MODE = 8;
    protected static final int CameraState_CAMERA_FACE_SWITCH = 9;
    protected static final int CameraState_PICTURE_TAKE = 10;
    protected static final int CameraState_PICTURE_TAKEN = 11;
    protected static final int CameraState_PHOTO_ROLL_OPEN = 12;
    protected static final int CameraState_PHOTO_ROLL_CANCELED = 13;
    protected static final int CameraState_STATE_REVERTED = 14;

    /**
     * Within a group the STATE_REVERTED id may come first or last. Code must use the named
     * constant rather than assume its position in the group.
     */
    protected static final int ColorAdjustmentSettings_STATE_REVERTED = 15;
    protected static final int ColorAdjustmentSettings_CONTRAST = 16;
    protected static final int ColorAdjustmentSettings_BRIGHTNESS = 17;
    protected static final int ColorAdjustmentSettings_SATURATION = 18;
    protected static final int ColorAdjustmentSettings_CLARITY = 19;
    protected static final int ColorAdjustmentSettings_SHADOW = 20;
    protected static final int ColorAdjustmentSettings_GAMMA = 21;
    protected static final int ColorAdjustmentSettings_EXPOSURE = 22;
    protected static final int ColorAdjustmentSettings_HIGHLIGHT = 23;
    protected static final int ColorAdjustmentSettings_PREVIEW_DIRTY = 24;

    protected static final int EditorLoadSettings_STATE_REVERTED = 25;
    protected static final int EditorLoadSettings_SOURCE_IMAGE = 26;
    protected static final int EditorLoadSettings_SOURCE_IMAGE_INFO = 27;
    protected static final int EditorLoadSettings_PREVIEW_IMAGE_READY = 28;
    protected static final int EditorLoadSettings_IMAGE_IS_BROKEN = 29;

    protected static final int EditorMenuState_ACCEPT_AND_LEAVE = 30;
    protected static final int EditorMenuState_CANCEL_AND_LEAVE = 31;
    protected static final int EditorMenuState_TOOL_STACK_CHANGED = 32;
    protected static final int EditorMenuState_ENTER_TOOL = 33;
    protected static final int EditorMenuState_LEAVE_TOOL = 34;
    protected static final int EditorMenuState_LEAVE_AND_REVERT_TOOL = 35;
    protected static final int EditorMenuState_ACCEPT_CLICKED = 36;
    protected static final int EditorMenuState_CANCEL_CLICKED = 37;
    protected static final int EditorMenuState_CLOSE_CLICKED = 38;
    protected static final int EditorMenuState_SAVE_CLICKED = 39;
    protected static final int EditorMenuState_STATE_REVERTED = 40;

    protected static final int EditorSaveSettings_OUTPUT_PATH = 41;
    protected static final int EditorSaveSettings_JPEG_QUALITY = 42;
    protected static final int EditorSaveSettings_CHANGE_SIZE = 43;
    protected static final int EditorSaveSettings_STATE_REVERTED = 44;

    protected static final int EditorShowState_CHANGE_SIZE = 45;
    protected static final int EditorShowState_IMAGE_RECT = 46;
    protected static final int EditorShowState_EDIT_MODE = 47;
    protected static final int EditorShowState_IS_READY = 48;
    protected static final int EditorShowState_STAGE_OVERLAP = 49;
    protected static final int EditorShowState_PREVIEW_IS_READY = 50;
    protected static final int EditorShowState_TRANSFORMATION = 51;
    protected static final int EditorShowState_UI_OVERLAY_INVALID = 52;
    protected static final int EditorShowState_LAYER_DOUBLE_TAPPED = 53;
    protected static final int EditorShowState_PREVIEW_DIRTY = 54;
    protected static final int EditorShowState_PREVIEW_RENDERED = 55;
    protected static final int EditorShowState_LAYER_TOUCH_START = 56;
    protected static final int EditorShowState_LAYER_TOUCH_END = 57;
    protected static final int EditorShowState_STATE_REVERTED = 58;

    protected static final int FilterSettings_STATE_REVERTED = 59;
    protected static final int FilterSettings_FILTER = 60;
    protected static final int FilterSettings_INTENSITY = 61;
    protected static final int FilterSettings_PREVIEW_DIRTY = 62;

    protected static final int FocusSettings_STATE_REVERTED = 63;
    protected static final int FocusSettings_MODE = 64;
    protected static final int FocusSettings_POSITION = 65;
    protected static final int FocusSettings_GRADIENT_RADIUS = 66;
    protected static final int FocusSettings_INTENSITY = 67;
    protected static final int FocusSettings_PREVIEW_DIRTY = 68;

    protected static final int FrameSettings_STATE_REVERTED = 69;
    protected static final int FrameSettings_FRAME_CONFIG = 70;
    protected static final int FrameSettings_FRAME_SCALE = 71;
    protected static final int FrameSettings_PREVIEW_DIRTY = 72;

    /**
     * HistoryState ids 73 to 78 are followed directly by the layer models, so numbering follows
     * declaration order here, not the order of the imports.
     */
    protected static final int HistoryState_UNDO = 73;
    protected static final int HistoryState_REDO = 74;
    protected static final int HistoryState_HISTORY_LEVEL_LIST_CREATED = 75;
    protected static final int HistoryState_CURRENT_STATE_UPDATED = 76;
    protected static final int HistoryState_HISTORY_CREATED = 77;
    protected static final int HistoryState_STATE_REVERTED = 78;

    /**
     * The three layer models from the layer package take ids 79 to 101, between HistoryState and
     * LayerListSettings.
     */
    protected static final int BrushLayerSettings_STATE_REVERTED = 79;
    protected static final int BrushLayerSettings_SIZE = 80;
    protected static final int BrushLayerSettings_COLOR = 81;
    protected static final int BrushLayerSettings_HARDNESS = 82;
    protected static final int BrushLayerSettings_EDIT_MODE = 83;

    protected static final int ImageStickerLayerSettings_STATE_REVERTED = 84;
    protected static final int ImageStickerLayerSettings_CONFIG = 85;
    protected static final int ImageStickerLayerSettings_POSITION = 86;
    protected static final int ImageStickerLayerSettings_EDIT_MODE = 87;
    protected static final int ImageStickerLayerSettings_COLOR_FILTER = 88;
    protected static final int ImageStickerLayerSettings_FLIP_VERTICAL = 89;
    protected static final int ImageStickerLayerSettings_FLIP_HORIZONTAL = 90;
    protected static final int ImageStickerLayerSettings_PLACEMENT_INVALID = 91;

    protected static final int TextLayerSettings_STATE_REVERTED = 92;
    protected static final int TextLayerSettings_CONFIG = 93;
    protected static final int TextLayerSettings_POSITION = 94;
    protected static final int TextLayerSettings_TEXT_SIZE = 95;
    protected static final int TextLayerSettings_EDIT_MODE = 96;
    protected static final int TextLayerSettings_COLOR_FILTER = 97;
    protected static final int TextLayerSettings_FLIP_VERTICAL = 98;
    protected static final int TextLayerSettings_FLIP_HORIZONTAL = 99;
    protected static final int TextLayerSettings_PLACEMENT_INVALID = 100;
    protected static final int TextLayerSettings_BOUNDING_BOX = 101;

    protected static final int LayerListSettings_STATE_REVERTED = 102;
    protected static final int LayerListSettings_ADD_LAYER = 103;
    protected static final int LayerListSettings_LAYER_LIST = 104;
    protected static final int LayerListSettings_REMOVE_LAYER = 105;
    protected static final int LayerListSettings_SELECTED_LAYER = 106;
    protected static final int LayerListSettings_BACKGROUND_COLOR = 107;
    protected static final int LayerListSettings_BRING_TO_FRONT = 108;

    protected static final int OverlaySettings_STATE_REVERTED = 109;
    protected static final int OverlaySettings_BACKDROP = 110;
    protected static final int OverlaySettings_BLEND_MODE = 111;
    protected static final int OverlaySettings_INTENSITY = 112;
    protected static final int OverlaySettings_PREVIEW_DIRTY = 113;
    protected static final int OverlaySettings_POSITION = 114;
    protected static final int OverlaySettings_PLACEMENT_INVALID = 115;

    /**
     * PESDKConfig has only two ids, 116 and 117. Each group's size varies, so the span of a
     * model's ids cannot be derived from a fixed stride.
     */
    protected static final int PESDKConfig_CONFIG_DIRTY = 116;
    protected static final int PESDKConfig_STATE_REVERTED = 117;

    protected static final int ProgressState_PREVIEW_BUSY = 118;
    protected static final int ProgressState_PREVIEW_IDLE = 119;
    protected static final int ProgressState_EXPORT_START = 120;
    protected static final int ProgressState_EXPORT_FINISH = 121;
    protected static final int ProgressState_EXPORT_PROGRESS = 122;
    protected static final int ProgressState_STATE_REVERTED = 123;

    protected static final int TransformSettings_STATE_REVERTED = 124;
    protected static final int TransformSettings_ASPECT = 125;
    protected static final int TransformSettings_CROP_RECT = 126;
    protected static final int TransformSettings_ROTATION = 127;
    protected static final int TransformSettings_ORIENTATION = 128;
    protected static final int TransformSettings_ORIENTATION_OFFSET = 129;
    protected static final int TransformSettings_HORIZONTAL_FLIP = 130;
    protected static final int TransformSettings_CROP_RECT_TRANSLATE = 131;
    /**
     * As the highest id, 132 fixes the range, so the whole set covers 133 values.
     */
    protected static final int TransformSettings_PREVIEW_DIRTY = 132;

    /**
     * Cache for the getter below. The field reuses its type's simple name. In ProgressState.class
     * that name still means the type, because a class literal accepts only a type name.
     */
    private ProgressState ProgressState = null;

    /**
     * Fetches the model on the first call and returns the cached instance afterwards. If the
     * handler returns null, nothing is cached and the next call asks the handler again.
     */
    protected ProgressState getProgressState() {
        if (ProgressState == null) {
            ProgressState = handler.getStateModel(ProgressState.class);
        }
        return ProgressState;
    }

    private CameraSettings CameraSettings = null;

    /**
     * Same lazy pattern: a filled cache costs one null check per read, and the handler is
     * consulted only while the field is null.
     */
    protected CameraSettings getCameraSettings() {
        if (CameraSettings == null) {
            CameraSettings = handler.getStateModel(CameraSettings.class);
        }
        return CameraSettings;
    }

    private TextLayerSettings TextLayerSettings = null;

    /**
     * Looks the model up by class, so one TextLayerSettings instance serves every caller of this
     * event set, not one per layer event.
     */
    protected TextLayerSettings getTextLayerSettings() {
        if (TextLayerSettings == null) {
            TextLayerSettings = handler.getStateModel(TextLayerSettings.class);
        }
        return TextLayerSettings;
    }

    private FrameSettings FrameSettings = null;

    /**
     * Depends on setHandler having run before the first call, not before construction. Creating
     * the subclass without a handler is fine as long as no getter runs.
     */
    protected FrameSettings getFrameSettings() {
        if (FrameSettings == null) {
            FrameSettings = handler.getStateModel(FrameSettings.class);
        }
        return FrameSettings;
    }

    private EditorSaveSettings EditorSaveSettings = null;

    /**
     * Once filled, the field is never reset by any code shown here. Swapping handlers later does
     * not refresh this cached EditorSaveSettings.
     */
    protected EditorSaveSettings getEditorSaveSettings() {
        if (EditorSaveSettings == null) {
            EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
        }
        return EditorSaveSettings;
    }

    private EditorMenuState EditorMenuState = null;

    /**
     * The returned object is the cached reference itself, so a caller that mutates the
     * EditorMenuState changes the instance every later call returns.
     */
    protected EditorMenuState getEditorMenuState() {
        if (EditorMenuState == null) {
            EditorMenuState = handler.getStateModel(EditorMenuState.class);
        }
        return EditorMenuState;
    }

    private FocusSettings FocusSettings = null;

    /**
     * The check and the assignment are two separate steps, and the model is stored only if the
     * handler returned a non-null value.
     */
    protected FocusSettings getFocusSettings() {
        if (FocusSettings == null) {
            FocusSettings = handler.getStateModel(FocusSettings.class);
        }
        return FocusSettings;
    }

    private TransformSettings TransformSettings = null;

    /**
     * Each getter fills only its own field. Calling this one leaves every other model unfetched
     * until its own getter runs.
     */
    protected TransformSettings getTransformSettings() {
        if (TransformSettings == null) {
            TransformSettings = handler.getStateModel(TransformSettings.class);
        }
        return TransformSettings;
    }

    private ImageStickerLayerSettings ImageStickerLayerSettings = null;

    /**
     * Like TextLayerSettings, this asks for the model by class alone, so the handler decides which
     * ImageStickerLayerSettings instance is returned.
     */
    protected ImageStickerLayerSettings getImageStickerLayerSettings() {
        if (ImageStickerLayerSettings == null) {
            ImageStickerLayerSettings = handler.getStateModel(ImageStickerLayerSettings.class);
        }
        return ImageStickerLayerSettings;
    }

    private BrushLayerSettings BrushLayerSettings = null;

    /**
     * The first call pays for the handler lookup and every later call reuses the stored
     * BrushLayerSettings.
     */
    protected BrushLayerSettings getBrushLayerSettings() {
        if (BrushLayerSettings == null) {
            BrushLayerSettings = handler.getStateModel(BrushLayerSettings.class);
        }
        return BrushLayerSettings;
    }

    private CameraState CameraState = null;

    /**
     * The field named CameraState holds the model, not the class. Inside this method the bare name
     * refers to the field, except in the class literal.
     */
    protected CameraState getCameraState() {
        if (CameraState == null) {
            CameraState = handler.getStateModel(CameraState.class);
        }
        return CameraState;
    }

    private EditorShowState EditorShowState = null;

    /**
     * Follows the same order every time: test the field, ask the handler on null, then return the
     * field, which may still be null if the handler gave none.
     */
    protected EditorShowState getEditorShowState() {
        if (EditorShowState == null) {
            EditorShowState = handler.getStateModel(EditorShowState.class);
        }
        return EditorShowState;
    }

    private OverlaySettings OverlaySettings = null;

    /**
     * The lookup key is the OverlaySettings class object, so two getters asking for different
     * classes never share a cache entry.
     */
    protected OverlaySettings getOverlaySettings() {
        if (OverlaySettings == null) {
            OverlaySettings = handler.getStateModel(OverlaySettings.class);
        }
        return OverlaySettings;
    }

    private HistoryState HistoryState = null;

    /**
     * Returns the same HistoryState on every call once filled, so repeated reads all observe the
     * same history instance.
     */
    protected HistoryState getHistoryState() {
        if (HistoryState == null) {
            HistoryState = handler.getStateModel(HistoryState.class);
        }
        return HistoryState;
    }

    private EditorLoadSettings EditorLoadSettings = null;

    /**
     * Without setHandler, the handler dereference here fails before any EditorLoadSettings lookup
     * happens.
     */
    protected EditorLoadSettings getEditorLoadSettings() {
        if (EditorLoadSettings == null) {
            EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
        }
        return EditorLoadSettings;
    }

    private ColorAdjustmentSettings ColorAdjustmentSettings = null;

    /**
     * Lazy like the rest. Models for events that are never handled are never fetched.
     */
    protected ColorAdjustmentSettings getColorAdjustmentSettings() {
        if (ColorAdjustmentSettings == null) {
            ColorAdjustmentSettings = handler.getStateModel(ColorAdjustmentSettings.class);
        }
        return ColorAdjustmentSettings;
    }

    private LayerListSettings LayerListSettings = null;

    /**
     * The layer list model is cached apart from the individual layer models above, so fetching one
     * does not fetch the others.
     */
    protected LayerListSettings getLayerListSettings() {
        if (LayerListSettings == null) {
            LayerListSettings = handler.getStateModel(LayerListSettings.class);
        }
        return LayerListSettings;
    }

    private PESDKConfig PESDKConfig = null;

    /**
     * The PESDKConfig field uses the same name-shadowing pattern, which the class literal resolves
     * to the type.
     */
    protected PESDKConfig getPESDKConfig() {
        if (PESDKConfig == null) {
            PESDKConfig = handler.getStateModel(PESDKConfig.class);
        }
        return PESDKConfig;
    }

    private FilterSettings FilterSettings = null;

    /**
     * Last getter. Like the others, it never clears its field, so the cached FilterSettings lives
     * as long as this event set.
     */
    protected FilterSettings getFilterSettings() {
        if (FilterSettings == null) {
            FilterSettings = handler.getStateModel(FilterSettings.class);
        }
        return FilterSettings;
    }

}
