/*
 * Routes state-change events, each numbered 0 to 132, to the listener sets that subscribe to them.
 * register maps an object's class, or its nearest mapped superclass, through
 * $EventAccessorMap.classAccessorsMap to an accessor type. It creates one accessor per type on
 * first use and files that accessor into every per-event caller whose $EventCall type it
 * implements. onStateChangeEvent marks the event in the shared initStates array, runs the plain
 * caller for that number at once on the calling thread, and asks the matching main-thread caller
 * to queue one batched pass through ThreadUtils. The constructor fills both caller arrays before
 * any register or event call can index them, and getObserverOffset gives each state class the
 * first number of its contiguous block of events.
 */
package ly.img.android;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR;
import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_BrushLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_HARDNESS;
import ly.img.android.events.$EventCall_BrushLayerSettings_HARDNESS_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_SIZE;
import ly.img.android.events.$EventCall_BrushLayerSettings_SIZE_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_CameraSettings_BACKGROUND_COLOR_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_CAMERA_ROLL_INTENT;
import ly.img.android.events.$EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_OUTPUT_PATH;
import ly.img.android.events.$EventCall_CameraSettings_OUTPUT_PATH_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_CameraSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_CameraState_CAMERA_FACE_SWITCH;
import ly.img.android.events.$EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_CLOSE;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_OPEN;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_OPEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_FLASH_MODE;
import ly.img.android.events.$EventCall_CameraState_FLASH_MODE_MainThread;
import ly.img.android.events.$EventCall_CameraState_HDR_MODE;
import ly.img.android.events.$EventCall_CameraState_HDR_MODE_MainThread;
import ly.img.android.events.$EventCall_CameraState_IS_READY;
import ly.img.android.events.$EventCall_CameraState_IS_READY_MainThread;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_CANCELED;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_OPEN;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKE;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKEN;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKE_MainThread;
import ly.img.android.events.$EventCall_CameraState_STATE_REVERTED;
import ly.img.android.events.$EventCall_CameraState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN;
import ly.img.android.events.$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY;
import ly.img.android.events.$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_AND_LEAVE;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_AND_LEAVE;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CLOSE_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_CLOSE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ENTER_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_ENTER_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_SAVE_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_SAVE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_JPEG_QUALITY;
import ly.img.android.events.$EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_OUTPUT_PATH;
import ly.img.android.events.$EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorSaveSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_EditorShowState_IS_READY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_START;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_START_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_IS_READY;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_IS_READY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_RENDERED;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_RENDERED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FilterSettings_FILTER_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FilterSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_MODE_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.events.$EventCall_FocusSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FocusSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FrameSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_CURRENT_STATE_UPDATED;
import ly.img.android.events.$EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLOR_FILTER;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_VERTICAL;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_POSITION;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_ADD_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_ADD_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_BRING_TO_FRONT;
import ly.img.android.events.$EventCall_LayerListSettings_BRING_TO_FRONT_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_REMOVE_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_REMOVE_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_POSITION;
import ly.img.android.events.$EventCall_OverlaySettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_PESDKConfig_CONFIG_DIRTY;
import ly.img.android.events.$EventCall_PESDKConfig_CONFIG_DIRTY_MainThread;
import ly.img.android.events.$EventCall_PESDKConfig_STATE_REVERTED;
import ly.img.android.events.$EventCall_PESDKConfig_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START_MainThread;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_BUSY;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_BUSY_MainThread;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_IDLE;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_IDLE_MainThread;
import ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED;
import ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_BOUNDING_BOX;
import ly.img.android.events.$EventCall_TextLayerSettings_BOUNDING_BOX_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_COLOR_FILTER;
import ly.img.android.events.$EventCall_TextLayerSettings_COLOR_FILTER_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_TextLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_HORIZONTAL;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_VERTICAL;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_POSITION;
import ly.img.android.events.$EventCall_TextLayerSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TextLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_TEXT_SIZE;
import ly.img.android.events.$EventCall_TextLayerSettings_TEXT_SIZE_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_OFFSET;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.sdk.models.EventCall;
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
import ly.img.android.sdk.models.state.manager.EventHandlerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.CallSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Keeps two layers of subscription. Callers hold accessors, and accessors hold the objects passed
 * to register, so a caller never sees a registered object directly; it only hands each accessor to
 * its EventCall. There is one EventCaller and one EventCallerOnMain per event number, and at most
 * one accessor per accessor class.
 */
public class PESDKEvents implements EventHandlerInterface {

    /**
     * Keyed by accessor class, not by model class, so two model classes that map to the same
     * accessor class share one accessor instance and one set of caller entries. Entries are
     * written only in register while eventAccessorLock is held. The null key is never stored, so a
     * lookup with a null class yields null.
     */
    private HashMap<Class<?>, EventSetInterface> eventAccessors = new HashMap<>();
    /**
     * Guards creation and publication of accessors in eventAccessors. addToCallerLists runs while
     * this lock is held, so during the first registration of an accessor class each affected
     * caller's writeLock is taken inside this lock.
     */
    protected Lock eventAccessorLock = new ReentrantLock();
    /**
     * Indexed by event number 0..132, with length EVENT_COUNT. Each slot holds a plain EventCaller
     * that calls its accessors synchronously on whatever thread calls onStateChangeEvent.
     */
    private EventCaller[] eventCallerList;
    /**
     * Same indexing as eventCallerList, but every slot holds an EventCallerOnMain, so callAll on
     * it queues a pass through ThreadUtils instead of running listeners in place. The declared
     * element type is EventCaller; the overriding callAll is chosen at run time.
     */
    private EventCaller[] eventCallerMainThreadList;
    /**
     * One flag per event number. A flag is set to true the first time onStateChangeEvent sees that
     * number, and this class never clears it. The same array object is passed to every caller and,
     * through setHandler, to each accessor, so all of them read one shared record of which events
     * have fired so far.
     */
    private boolean[] initStates;

    /**
     * Attaches object to the accessor for its class. If neither the class nor any superclass is in
     * classAccessorsMap, the call returns with no effect. The first registration for an accessor
     * class builds the accessor and wires it into the callers; later registrations only call
     * set.add(object). Registering the same object twice passes it to set.add twice, and the
     * result then depends on the accessor.
     */
    @Override
    public void register(Object object) {
        // Starts from the runtime class, so a subclass of a mapped model class is resolved by the
        // loop below. For example, an unmapped subclass S of a mapped class M misses on S and hits
        // on M one step up.
        Class<?> modelClass = object.getClass();
        Class<?> eventSetClass = $EventAccessorMap.classAccessorsMap.get(modelClass);

        // Walks up the superclass chain until a mapping is found. The break is tested after each
        // lookup, so Object itself is still looked up once. When nothing in the chain matches,
        // eventSetClass keeps whatever the last lookup returned, which is null.
        while (eventSetClass == null) {
            modelClass = modelClass.getSuperclass();
            eventSetClass = $EventAccessorMap.classAccessorsMap.get(modelClass);
            if(modelClass == null || modelClass == Object.class) {
                break;
            }
        }
        // This first read is not under the lock. A hit skips locking entirely and goes straight to
        // set.add(object) at the end of the method.
        EventSetInterface set = eventAccessors.get(eventSetClass);
        // A miss means no accessor for this class has been published yet, or the class has no
        // mapping at all. Taking the lock serialises creation, so at most one accessor per class
        // reaches the map and the callers.
        if(set == null) {
            eventAccessorLock.lock();

            // No mapped class was found anywhere in the chain, so the object has no accessor type
            // and is dropped. The lock is not taken in a try/finally, so it has to be released by
            // hand on this early exit.
            if(eventSetClass == null) {
                eventAccessorLock.unlock();
                return;
            }
            // Looked up again under the lock: another thread may have stored it while this one
            // waited, and a second accessor would hold listeners that unregister cannot find.
            set = eventAccessors.get(eventSetClass);
            // Another thread published the accessor while this one waited, so that accessor is
            // used. The add runs after unlocking, so eventAccessorLock is not held while the
            // accessor updates its own contents.
            if(set != null) {
                eventAccessorLock.unlock();
                set.add(object);
                return;
            }

            // Reflection needs an accessible no-argument constructor on the accessor class; the
            // two checked reflection exceptions are printed here.
            try {
                set = (EventSetInterface) eventSetClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // Wires the new accessor into each matching per-event caller before it becomes visible
            // in eventAccessors. A thread that later finds it on the lock-free fast path therefore
            // finds it already subscribed. Each EventCaller.add also calls setHandler on the
            // accessor.
            addToCallerLists(set);

            // Publication happens last, still under the lock. From here on, register and
            // unregister calls that resolve to this accessor class reuse this instance.
            eventAccessors.put(eventSetClass, set);
            eventAccessorLock.unlock();
        }
        // Reached both after creating a new accessor and on the lock-free hit at the top. Either
        // way, the object goes to the accessor after the lock is released.
        set.add(object);
    }

    /**
     * Removes object from the accessor of its class, resolving the class exactly as register does.
     * Only the object is removed: the accessor stays in eventAccessors and in every caller list. A
     * later register of the same class reuses that accessor without running addToCallerLists
     * again.
     */
    @Override
    public void unregister(Object object) {
        Class<?> modelClass = object.getClass();
        Class<?> eventSetClass = $EventAccessorMap.classAccessorsMap.get(modelClass);

        // Same superclass walk as in register. The two must stay identical; otherwise an object
        // could be added to one accessor and then looked up in a different one on removal.
        while (eventSetClass == null) {
            modelClass = modelClass.getSuperclass();
            eventSetClass = $EventAccessorMap.classAccessorsMap.get(modelClass);
            if(modelClass == null || modelClass == Object.class) {
                break;
            }
        }

        // Unlike the first read in register, this read is done under the lock, so it waits for a
        // creation in progress to finish publishing before looking.
        eventAccessorLock.lock();
        EventSetInterface accessor = eventAccessors.get(eventSetClass);
        eventAccessorLock.unlock();

        // No accessor means the class was never registered or has no mapping; unregistering then
        // does nothing instead of failing.
        if(accessor != null) {
            accessor.remove(object);
        }
    }


    /**
     * Dispatches one event number. The number is used directly as an index into all three arrays,
     * so it must lie in 0..132. For example, 16 (ColorAdjustmentSettings_CONTRAST) reaches
     * eventCallerList[16] and eventCallerMainThreadList[16], while 133 throws
     * ArrayIndexOutOfBoundsException at the initStates write, before any listener runs.
     */
    @Override
    public void onStateChangeEvent(int event) {
        // Set before any listener runs, so accessors called for this event already see its flag as
        // true in the shared array.
        initStates[event] = true;

        // The constructor fills every slot from 0 to 132 in both arrays, so for a valid number
        // both lookups return a caller.
        EventCaller caller = eventCallerList[event];
        EventCaller callerMainThread = eventCallerMainThreadList[event];
        // The plain caller runs first and finishes all its accessors on this thread before the
        // main-thread caller is asked to schedule anything.
        if (caller != null) {
            caller.callAll();
        }
        // For EventCallerOnMain this only queues a pass, or does nothing if one is already queued.
        // This method can therefore return before any main-thread listener has been called for
        // this event.
        if (callerMainThread != null) {
            callerMainThread.callAll();
        }
    }

    /**
     * Dispatches one event number to the accessors subscribed to it. Accessors are added only
     * through addToCallerLists, and no method of this class removes them. stateHandler and
     * initStates play no part in dispatch; they are handed to each accessor when it is added.
     */
    protected static class EventCaller {
        /**
         * Filled by add and iterated by callAll, both under writeLock. It holds accessors, not the
         * objects passed to PESDKEvents.register.
         */
        protected CallSet<EventSetInterface> objects;
        protected EventCall eventCall;
        protected StateHandler stateHandler;
        /**
         * Serialises add against callAll, and one dispatch against another for the same event.
         * Because it is a ReentrantLock, a nested callAll for the same event on the thread that is
         * already dispatching takes it again instead of blocking.
         */
        protected final Lock writeLock = new ReentrantLock();
        protected String workerName;
        /**
         * This is the PESDKEvents-wide flag array itself, not a copy: the constructor passes
         * this.initStates to every caller.
         */
        protected boolean[] initStates;

        /**
         * Built once per event number in the PESDKEvents constructor. eventCall is the object
         * whose call(accessor) runs for every subscribed accessor on dispatch, and it stays fixed
         * for the caller's lifetime.
         */
        public EventCaller(StateHandler stateHandler, boolean[] initStates, String workerName, EventCall eventCall) {
            this.stateHandler = stateHandler;
            this.eventCall = eventCall;
            this.workerName = workerName;
            this.initStates = initStates;
            objects = new CallSet<EventSetInterface>() {};
        }

        /**
         * setHandler runs before the lock is taken and before the accessor joins the set, so by
         * the time callAll can reach the accessor it already has the handler and the flag array.
         * An accessor subscribed to several events receives setHandler once per matching caller.
         */
        public void add(EventSetInterface object) {
            object.setHandler(this.stateHandler, initStates);
            writeLock.lock();
            this.objects.add(object);
            writeLock.unlock();
        }


        /**
         * Runs synchronously on the calling thread and holds writeLock for the whole loop, so an
         * add from another thread waits until every accessor has been called. With no accessors
         * subscribed, the loop does nothing and only the flag set by onStateChangeEvent remains.
         */
        public void callAll() {
            writeLock.lock();
            // Accessors are called one after another in the CallSet's iteration order, each
            // through the same eventCall.
            for (EventSetInterface object : objects) {
                this.eventCall.call(object);
            }
            writeLock.unlock();
        }
    }


    /**
     * Variant used for eventCallerMainThreadList. Instead of calling accessors in place, callAll
     * schedules mainThreadRunnable through ThreadUtils.runOnMainThread and merges repeated
     * requests. Each event number has its own instance, so merging happens only between requests
     * for the same event, never across different events.
     */
    protected final static class EventCallerOnMain extends EventCaller {

        // Set while a dispatch is queued on the main thread, so repeated calls collapse into one.
        protected volatile boolean waitForCalled = false;

        /**
         * Only forwards to EventCaller. The initialisers for waitForCalled and mainThreadRunnable
         * run after super returns, because Java runs a subclass's field initialisers after the
         * superclass constructor.
         */
        public EventCallerOnMain(StateHandler stateHandler, boolean[] initStates, String workerName, EventCall eventCall) {
            super(stateHandler, initStates, workerName, eventCall);
        }

        /**
         * One runnable per instance, reused for every scheduling, so the same object may be handed
         * to ThreadUtils many times over the caller's life. It reads objects and eventCall from
         * the enclosing caller.
         */
        ThreadUtils.MainThreadRunnable mainThreadRunnable = new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                // Cleared before the loop rather than after it. A request that arrives while this
                // loop runs sees false and queues another pass, so its listeners run again
                // afterwards instead of the request being lost. For example, two requests with the
                // second arriving during the loop give two passes; two requests both before the
                // pass starts give one.
                waitForCalled = false;
                // Same lock as the one taken by add, so an accessor added during a pass waits
                // until the pass ends.
                writeLock.lock();
                for (EventSetInterface object : objects) {
                    eventCall.call(object);
                }
                writeLock.unlock();
            }
        };

        /**
         * synchronized makes the check and the set of waitForCalled one step, so two threads
         * calling at once cannot both queue the runnable. The method returns right away; the
         * accessors run later.
         */
        public synchronized void callAll() {
            // A pass is already queued and has not yet cleared the flag, so it will still run
            // after this request, which merges into it. For example, three onStateChangeEvent(61)
            // calls before the queued pass starts produce one pass over
            // eventCallerMainThreadList[61].
            if(waitForCalled) {
                return;
            }
            // Set before the handoff. If the runnable started and cleared the flag before
            // runOnMainThread returned, setting the flag afterwards would leave it true with
            // nothing queued, and every later request for this event would be skipped.
            waitForCalled = true;
            ThreadUtils.runOnMainThread(mainThreadRunnable);
        }
    }

    /**
     * Event numbers are contiguous per state class, starting at 0. CameraSettings owns 0..3, with
     * STATE_REVERTED last at 3. getObserverOffset returns 0 for CameraSettings, so its events sit
     * at offset+0 to offset+3. The same number indexes eventCallerList, eventCallerMainThreadList
     * and initStates.
     */
    public static final int CameraSettings_OUTPUT_PATH = 0;
    public static final int CameraSettings_BACKGROUND_COLOR = 1;
    public static final int CameraSettings_CAMERA_ROLL_INTENT = 2;
    public static final int CameraSettings_STATE_REVERTED = 3;
    /**
     * CameraState owns 4..14, eleven events, and getObserverOffset returns 4. FLASH_MODE is the
     * fourth entry of the block, so its number is 4 + 3 = 7. As in CameraSettings, STATE_REVERTED
     * is the last entry of the block.
     */
    public static final int CameraState_IS_READY = 4;
    public static final int CameraState_FILTER_PANEL_OPEN = 5;
    public static final int CameraState_FILTER_PANEL_CLOSE = 6;
    public static final int CameraState_FLASH_MODE = 7;
    public static final int CameraState_HDR_MODE = 8;
    public static final int CameraState_CAMERA_FACE_SWITCH = 9;
    public static final int CameraState_PICTURE_TAKE = 10;
    public static final int CameraState_PICTURE_TAKEN = 11;
    public static final int CameraState_PHOTO_ROLL_OPEN = 12;
    public static final int CameraState_PHOTO_ROLL_CANCELED = 13;
    public static final int CameraState_STATE_REVERTED = 14;
    /**
     * ColorAdjustmentSettings owns 15..24, ten events. Unlike the two camera blocks, it lists
     * STATE_REVERTED first, at the offset itself, so the position of STATE_REVERTED inside a block
     * cannot be derived from the offset alone. CONTRAST = 15 + 1 = 16.
     */
    public static final int ColorAdjustmentSettings_STATE_REVERTED = 15;
    public static final int ColorAdjustmentSettings_CONTRAST = 16;
    public static final int ColorAdjustmentSettings_BRIGHTNESS = 17;
    public static final int ColorAdjustmentSettings_SATURATION = 18;
    public static final int ColorAdjustmentSettings_CLARITY = 19;
    public static final int ColorAdjustmentSettings_SHADOW = 20;
    public static final int ColorAdjustmentSettings_GAMMA = 21;
    public static final int ColorAdjustmentSettings_EXPOSURE = 22;
    public static final int ColorAdjustmentSettings_HIGHLIGHT = 23;
    public static final int ColorAdjustmentSettings_PREVIEW_DIRTY = 24;
    /**
     * EditorLoadSettings owns 25..29: five events, with STATE_REVERTED first at 25 and
     * IMAGE_IS_BROKEN at 25 + 4 = 29. The block ends right before EditorMenuState's offset of 30,
     * so there is no gap between blocks.
     */
    public static final int EditorLoadSettings_STATE_REVERTED = 25;
    public static final int EditorLoadSettings_SOURCE_IMAGE = 26;
    public static final int EditorLoadSettings_SOURCE_IMAGE_INFO = 27;
    public static final int EditorLoadSettings_PREVIEW_IMAGE_READY = 28;
    public static final int EditorLoadSettings_IMAGE_IS_BROKEN = 29;
    /**
     * EditorMenuState owns 30..40, eleven events, with STATE_REVERTED last at 40. SAVE_CLICKED is
     * the tenth entry, so its number is 30 + 9 = 39.
     */
    public static final int EditorMenuState_ACCEPT_AND_LEAVE = 30;
    public static final int EditorMenuState_CANCEL_AND_LEAVE = 31;
    public static final int EditorMenuState_TOOL_STACK_CHANGED = 32;
    public static final int EditorMenuState_ENTER_TOOL = 33;
    public static final int EditorMenuState_LEAVE_TOOL = 34;
    public static final int EditorMenuState_LEAVE_AND_REVERT_TOOL = 35;
    public static final int EditorMenuState_ACCEPT_CLICKED = 36;
    public static final int EditorMenuState_CANCEL_CLICKED = 37;
    public static final int EditorMenuState_CLOSE_CLICKED = 38;
    public static final int EditorMenuState_SAVE_CLICKED = 39;
    public static final int EditorMenuState_STATE_REVERTED = 40;
    /**
     * EditorSaveSettings owns 41..44, four events with STATE_REVERTED last, and JPEG_QUALITY = 41
     * + 1 = 42. It shares the name CHANGE_SIZE with an EditorShowState event, but the two have
     * different numbers, 43 and 45, and so different flags and callers.
     */
    public static final int EditorSaveSettings_OUTPUT_PATH = 41;
    public static final int EditorSaveSettings_JPEG_QUALITY = 42;
    public static final int EditorSaveSettings_CHANGE_SIZE = 43;
    public static final int EditorSaveSettings_STATE_REVERTED = 44;
    /**
     * EditorShowState has the largest block, 45..58, with fourteen events. getObserverOffset
     * returns 45, and STATE_REVERTED closes the block at 45 + 13 = 58.
     */
    public static final int EditorShowState_CHANGE_SIZE = 45;
    public static final int EditorShowState_IMAGE_RECT = 46;
    public static final int EditorShowState_EDIT_MODE = 47;
    public static final int EditorShowState_IS_READY = 48;
    public static final int EditorShowState_STAGE_OVERLAP = 49;
    public static final int EditorShowState_PREVIEW_IS_READY = 50;
    public static final int EditorShowState_TRANSFORMATION = 51;
    public static final int EditorShowState_UI_OVERLAY_INVALID = 52;
    public static final int EditorShowState_LAYER_DOUBLE_TAPPED = 53;
    public static final int EditorShowState_PREVIEW_DIRTY = 54;
    public static final int EditorShowState_PREVIEW_RENDERED = 55;
    public static final int EditorShowState_LAYER_TOUCH_START = 56;
    public static final int EditorShowState_LAYER_TOUCH_END = 57;
    public static final int EditorShowState_STATE_REVERTED = 58;
    /**
     * FilterSettings owns 59..62: STATE_REVERTED 59, FILTER 60, INTENSITY 61, PREVIEW_DIRTY 62.
     * Seven classes each have their own PREVIEW_DIRTY number (24, 54, 62, 68, 72, 113, 132), so
     * setting one class's flag in initStates leaves the others untouched.
     */
    public static final int FilterSettings_STATE_REVERTED = 59;
    public static final int FilterSettings_FILTER = 60;
    public static final int FilterSettings_INTENSITY = 61;
    public static final int FilterSettings_PREVIEW_DIRTY = 62;
    /**
     * FocusSettings owns 63..68, six events with STATE_REVERTED first, and GRADIENT_RADIUS = 63 +
     * 3 = 66.
     */
    public static final int FocusSettings_STATE_REVERTED = 63;
    public static final int FocusSettings_MODE = 64;
    public static final int FocusSettings_POSITION = 65;
    public static final int FocusSettings_GRADIENT_RADIUS = 66;
    public static final int FocusSettings_INTENSITY = 67;
    public static final int FocusSettings_PREVIEW_DIRTY = 68;
    /**
     * FrameSettings owns 69..72, four events, with STATE_REVERTED first and PREVIEW_DIRTY last at
     * 69 + 3 = 72.
     */
    public static final int FrameSettings_STATE_REVERTED = 69;
    public static final int FrameSettings_FRAME_CONFIG = 70;
    public static final int FrameSettings_FRAME_SCALE = 71;
    public static final int FrameSettings_PREVIEW_DIRTY = 72;
    /**
     * HistoryState owns 73..78, six events. UNDO sits at the offset itself, and STATE_REVERTED is
     * last at 78.
     */
    public static final int HistoryState_UNDO = 73;
    public static final int HistoryState_REDO = 74;
    public static final int HistoryState_HISTORY_LEVEL_LIST_CREATED = 75;
    public static final int HistoryState_CURRENT_STATE_UPDATED = 76;
    public static final int HistoryState_HISTORY_CREATED = 77;
    public static final int HistoryState_STATE_REVERTED = 78;
    /**
     * BrushLayerSettings owns 79..83, five events. getObserverOffset compares with ==, so only the
     * exact class BrushLayerSettings maps to 79. EDIT_MODE = 79 + 4 = 83.
     */
    public static final int BrushLayerSettings_STATE_REVERTED = 79;
    public static final int BrushLayerSettings_SIZE = 80;
    public static final int BrushLayerSettings_COLOR = 81;
    public static final int BrushLayerSettings_HARDNESS = 82;
    public static final int BrushLayerSettings_EDIT_MODE = 83;
    /**
     * ImageStickerLayerSettings owns 84..91, eight events, running from STATE_REVERTED at 84 to
     * PLACEMENT_INVALID at 91.
     */
    public static final int ImageStickerLayerSettings_STATE_REVERTED = 84;
    public static final int ImageStickerLayerSettings_CONFIG = 85;
    public static final int ImageStickerLayerSettings_POSITION = 86;
    public static final int ImageStickerLayerSettings_EDIT_MODE = 87;
    public static final int ImageStickerLayerSettings_COLOR_FILTER = 88;
    public static final int ImageStickerLayerSettings_FLIP_VERTICAL = 89;
    public static final int ImageStickerLayerSettings_FLIP_HORIZONTAL = 90;
    public static final int ImageStickerLayerSettings_PLACEMENT_INVALID = 91;
    /**
     * TextLayerSettings owns 92..101, ten events. Its first three entries follow the sticker names
     * in the same order, then TEXT_SIZE is inserted at 95. As a result, sticker EDIT_MODE is 84 +
     * 3 = 87 but text EDIT_MODE is 92 + 4 = 96. BOUNDING_BOX closes the block.
     */
    public static final int TextLayerSettings_STATE_REVERTED = 92;
    public static final int TextLayerSettings_CONFIG = 93;
    public static final int TextLayerSettings_POSITION = 94;
    public static final int TextLayerSettings_TEXT_SIZE = 95;
    public static final int TextLayerSettings_EDIT_MODE = 96;
    public static final int TextLayerSettings_COLOR_FILTER = 97;
    public static final int TextLayerSettings_FLIP_VERTICAL = 98;
    public static final int TextLayerSettings_FLIP_HORIZONTAL = 99;
    public static final int TextLayerSettings_PLACEMENT_INVALID = 100;
    public static final int TextLayerSettings_BOUNDING_BOX = 101;
    /**
     * LayerListSettings owns 102..108, seven events with STATE_REVERTED first, and BRING_TO_FRONT
     * = 102 + 6 = 108.
     */
    public static final int LayerListSettings_STATE_REVERTED = 102;
    public static final int LayerListSettings_ADD_LAYER = 103;
    public static final int LayerListSettings_LAYER_LIST = 104;
    public static final int LayerListSettings_REMOVE_LAYER = 105;
    public static final int LayerListSettings_SELECTED_LAYER = 106;
    public static final int LayerListSettings_BACKGROUND_COLOR = 107;
    public static final int LayerListSettings_BRING_TO_FRONT = 108;
    /**
     * OverlaySettings owns 109..115, seven events with STATE_REVERTED first, and INTENSITY = 109 +
     * 3 = 112.
     */
    public static final int OverlaySettings_STATE_REVERTED = 109;
    public static final int OverlaySettings_BACKDROP = 110;
    public static final int OverlaySettings_BLEND_MODE = 111;
    public static final int OverlaySettings_INTENSITY = 112;
    public static final int OverlaySettings_PREVIEW_DIRTY = 113;
    public static final int OverlaySettings_POSITION = 114;
    public static final int OverlaySettings_PLACEMENT_INVALID = 115;
    /**
     * PESDKConfig has the smallest block, two events: CONFIG_DIRTY at 116 and STATE_REVERTED at
     * 117.
     */
    public static final int PESDKConfig_CONFIG_DIRTY = 116;
    public static final int PESDKConfig_STATE_REVERTED = 117;
    /**
     * ProgressState owns 118..123, six events with STATE_REVERTED last. EXPORT_PROGRESS at 122 is
     * numbered after EXPORT_FINISH at 121; the numbers only pick array slots and say nothing about
     * the order in which events fire.
     */
    public static final int ProgressState_PREVIEW_BUSY = 118;
    public static final int ProgressState_PREVIEW_IDLE = 119;
    public static final int ProgressState_EXPORT_START = 120;
    public static final int ProgressState_EXPORT_FINISH = 121;
    public static final int ProgressState_EXPORT_PROGRESS = 122;
    public static final int ProgressState_STATE_REVERTED = 123;
    /**
     * TransformSettings owns the final block, 124..132, nine events. PREVIEW_DIRTY at 132 is the
     * highest event number.
     */
    public static final int TransformSettings_STATE_REVERTED = 124;
    public static final int TransformSettings_ASPECT = 125;
    public static final int TransformSettings_CROP_RECT = 126;
    public static final int TransformSettings_ROTATION = 127;
    public static final int TransformSettings_ORIENTATION = 128;
    public static final int TransformSettings_ORIENTATION_OFFSET = 129;
    public static final int TransformSettings_HORIZONTAL_FLIP = 130;
    public static final int TransformSettings_CROP_RECT_TRANSLATE = 131;
    public static final int TransformSettings_PREVIEW_DIRTY = 132;
    /**
     * One more than the highest event number, 132; it sizes initStates and both caller arrays in
     * the constructor. Adding an event means raising this count and adding its constant, both
     * constructor lines and both instanceof checks, all with the same index.
     */
    private static final int EVENT_COUNT = 133;



    /**
     * Fully qualified names of the 19 state classes that getObserverOffset maps, one string per
     * class, matching the imports above.
     */
    private static final String CLASS_ProgressState = "ly.img.android.sdk.models.state.ProgressState";
    private static final String CLASS_CameraSettings = "ly.img.android.sdk.models.state.CameraSettings";
    private static final String CLASS_TextLayerSettings = "ly.img.android.sdk.models.state.layer.TextLayerSettings";
    private static final String CLASS_FrameSettings = "ly.img.android.sdk.models.state.FrameSettings";
    private static final String CLASS_EditorSaveSettings = "ly.img.android.sdk.models.state.EditorSaveSettings";
    private static final String CLASS_EditorMenuState = "ly.img.android.sdk.models.state.EditorMenuState";
    private static final String CLASS_FocusSettings = "ly.img.android.sdk.models.state.FocusSettings";
    private static final String CLASS_TransformSettings = "ly.img.android.sdk.models.state.TransformSettings";
    private static final String CLASS_ImageStickerLayerSettings = "ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings";
    private static final String CLASS_BrushLayerSettings = "ly.img.android.sdk.models.state.layer.BrushLayerSettings";
    private static final String CLASS_CameraState = "ly.img.android.sdk.models.state.CameraState";
    private static final String CLASS_EditorShowState = "ly.img.android.sdk.models.state.EditorShowState";
    private static final String CLASS_OverlaySettings = "ly.img.android.sdk.models.state.OverlaySettings";
    private static final String CLASS_HistoryState = "ly.img.android.sdk.models.state.HistoryState";
    private static final String CLASS_EditorLoadSettings = "ly.img.android.sdk.models.state.EditorLoadSettings";
    private static final String CLASS_ColorAdjustmentSettings = "ly.img.android.sdk.models.state.ColorAdjustmentSettings";
    private static final String CLASS_LayerListSettings = "ly.img.android.sdk.models.state.LayerListSettings";
    private static final String CLASS_PESDKConfig = "ly.img.android.sdk.models.state.PESDKConfig";
    private static final String CLASS_FilterSettings = "ly.img.android.sdk.models.state.FilterSettings";

    /**
     * Returns the first event number of the block owned by observerClass. Matching is by class
     * identity, so a subclass of, say, FilterSettings is not accepted and reaches the exception.
     * The checks are independent, so their order does not change the result. For example,
     * FocusSettings.class returns 63, and its event at position 3 is GRADIENT_RADIUS = 66.
     */
    @Override
    public int getObserverOffset(Class observerClass) {
    
        if(observerClass == ColorAdjustmentSettings.class) return 15;
        if(observerClass == CameraSettings.class) return 0;
        if(observerClass == EditorLoadSettings.class) return 25;
        if(observerClass == FocusSettings.class) return 63;
        if(observerClass == LayerListSettings.class) return 102;
        if(observerClass == EditorSaveSettings.class) return 41;
        if(observerClass == FrameSettings.class) return 69;
        if(observerClass == ProgressState.class) return 118;
        if(observerClass == EditorMenuState.class) return 30;
        if(observerClass == BrushLayerSettings.class) return 79;
        if(observerClass == OverlaySettings.class) return 109;
        if(observerClass == TextLayerSettings.class) return 92;
        if(observerClass == PESDKConfig.class) return 116;
        if(observerClass == TransformSettings.class) return 124;
        if(observerClass == ImageStickerLayerSettings.class) return 84;
        if(observerClass == CameraState.class) return 4;
        if(observerClass == EditorShowState.class) return 45;
        if(observerClass == FilterSettings.class) return 59;
        if(observerClass == HistoryState.class) return 73;

        // Any class outside the 19 listed ends in an unchecked exception that names the class,
        // instead of an offset that would point into another class's events.
        throw new RuntimeException("Unregistered StateObserver Class: \""+observerClass+"\"");
    }

    /**
     * Builds all 266 callers up front, two per event number, before any register call can reach
     * addToCallerLists. That method and onStateChangeEvent index both arrays, so the arrays must
     * be full first. Every caller shares the one stateHandler passed in here and the one
     * initStates array created below.
     */
    public PESDKEvents(final StateHandler stateHandler) {
        // Allocated first because every caller constructed below captures this array reference.
        // Creating it later would leave every caller, and every accessor it hands the array to,
        // holding null.
        initStates = new boolean[EVENT_COUNT];
        eventCallerList = new EventCaller[EVENT_COUNT];
        // Slots start out null; the region below fills indices 0..132 of both arrays, in the same
        // order as the event constants.
        eventCallerMainThreadList = new EventCaller[EVENT_COUNT];
        //region [Event Field Lists]
        
eventCallerList[0] = new EventCaller(stateHandler,this.initStates,"CameraSettings_OUTPUT_PATH", $EventCall_CameraSettings_OUTPUT_PATH.CALL_INTERFACE);
// Index 0 belongs to CameraSettings. The plain caller on the line above and this main-thread
// caller use the same name string and differ in the caller class and in the CALL_INTERFACE they
// wrap. Indices 1..3 follow the same pattern.
eventCallerMainThreadList[0] = new EventCallerOnMain(stateHandler,this.initStates,"CameraSettings_OUTPUT_PATH", $EventCall_CameraSettings_OUTPUT_PATH_MainThread.CALL_INTERFACE);
eventCallerList[1] = new EventCaller(stateHandler,this.initStates,"CameraSettings_BACKGROUND_COLOR", $EventCall_CameraSettings_BACKGROUND_COLOR.CALL_INTERFACE);
eventCallerMainThreadList[1] = new EventCallerOnMain(stateHandler,this.initStates,"CameraSettings_BACKGROUND_COLOR", $EventCall_CameraSettings_BACKGROUND_COLOR_MainThread.CALL_INTERFACE);
eventCallerList[2] = new EventCaller(stateHandler,this.initStates,"CameraSettings_CAMERA_ROLL_INTENT", $EventCall_CameraSettings_CAMERA_ROLL_INTENT.CALL_INTERFACE);
eventCallerMainThreadList[2] = new EventCallerOnMain(stateHandler,this.initStates,"CameraSettings_CAMERA_ROLL_INTENT", $EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread.CALL_INTERFACE);
eventCallerList[3] = new EventCaller(stateHandler,this.initStates,"CameraSettings_STATE_REVERTED", $EventCall_CameraSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[3] = new EventCallerOnMain(stateHandler,this.initStates,"CameraSettings_STATE_REVERTED", $EventCall_CameraSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
// CameraState pairs, 4..14. Each slot's CALL_INTERFACE comes from the $EventCall type with the
// same suffix; for example, slot 7 wraps $EventCall_CameraState_FLASH_MODE, so
// onStateChangeEvent(CameraState_FLASH_MODE) calls exactly that interface on the accessors in slot
// 7.
eventCallerList[4] = new EventCaller(stateHandler,this.initStates,"CameraState_IS_READY", $EventCall_CameraState_IS_READY.CALL_INTERFACE);
eventCallerMainThreadList[4] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_IS_READY", $EventCall_CameraState_IS_READY_MainThread.CALL_INTERFACE);
eventCallerList[5] = new EventCaller(stateHandler,this.initStates,"CameraState_FILTER_PANEL_OPEN", $EventCall_CameraState_FILTER_PANEL_OPEN.CALL_INTERFACE);
eventCallerMainThreadList[5] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_FILTER_PANEL_OPEN", $EventCall_CameraState_FILTER_PANEL_OPEN_MainThread.CALL_INTERFACE);
eventCallerList[6] = new EventCaller(stateHandler,this.initStates,"CameraState_FILTER_PANEL_CLOSE", $EventCall_CameraState_FILTER_PANEL_CLOSE.CALL_INTERFACE);
eventCallerMainThreadList[6] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_FILTER_PANEL_CLOSE", $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread.CALL_INTERFACE);
eventCallerList[7] = new EventCaller(stateHandler,this.initStates,"CameraState_FLASH_MODE", $EventCall_CameraState_FLASH_MODE.CALL_INTERFACE);
eventCallerMainThreadList[7] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_FLASH_MODE", $EventCall_CameraState_FLASH_MODE_MainThread.CALL_INTERFACE);
eventCallerList[8] = new EventCaller(stateHandler,this.initStates,"CameraState_HDR_MODE", $EventCall_CameraState_HDR_MODE.CALL_INTERFACE);
eventCallerMainThreadList[8] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_HDR_MODE", $EventCall_CameraState_HDR_MODE_MainThread.CALL_INTERFACE);
eventCallerList[9] = new EventCaller(stateHandler,this.initStates,"CameraState_CAMERA_FACE_SWITCH", $EventCall_CameraState_CAMERA_FACE_SWITCH.CALL_INTERFACE);
eventCallerMainThreadList[9] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_CAMERA_FACE_SWITCH", $EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread.CALL_INTERFACE);
eventCallerList[10] = new EventCaller(stateHandler,this.initStates,"CameraState_PICTURE_TAKE", $EventCall_CameraState_PICTURE_TAKE.CALL_INTERFACE);
eventCallerMainThreadList[10] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_PICTURE_TAKE", $EventCall_CameraState_PICTURE_TAKE_MainThread.CALL_INTERFACE);
eventCallerList[11] = new EventCaller(stateHandler,this.initStates,"CameraState_PICTURE_TAKEN", $EventCall_CameraState_PICTURE_TAKEN.CALL_INTERFACE);
eventCallerMainThreadList[11] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_PICTURE_TAKEN", $EventCall_CameraState_PICTURE_TAKEN_MainThread.CALL_INTERFACE);
eventCallerList[12] = new EventCaller(stateHandler,this.initStates,"CameraState_PHOTO_ROLL_OPEN", $EventCall_CameraState_PHOTO_ROLL_OPEN.CALL_INTERFACE);
eventCallerMainThreadList[12] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_PHOTO_ROLL_OPEN", $EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread.CALL_INTERFACE);
eventCallerList[13] = new EventCaller(stateHandler,this.initStates,"CameraState_PHOTO_ROLL_CANCELED", $EventCall_CameraState_PHOTO_ROLL_CANCELED.CALL_INTERFACE);
eventCallerMainThreadList[13] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_PHOTO_ROLL_CANCELED", $EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread.CALL_INTERFACE);
eventCallerList[14] = new EventCaller(stateHandler,this.initStates,"CameraState_STATE_REVERTED", $EventCall_CameraState_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[14] = new EventCallerOnMain(stateHandler,this.initStates,"CameraState_STATE_REVERTED", $EventCall_CameraState_STATE_REVERTED_MainThread.CALL_INTERFACE);
// ColorAdjustmentSettings pairs, 15..24. The workerName string repeats the name of the constant
// whose value is the array index, for example "ColorAdjustmentSettings_CONTRAST" at 16.
eventCallerList[15] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_STATE_REVERTED", $EventCall_ColorAdjustmentSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[15] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_STATE_REVERTED", $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[16] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_CONTRAST", $EventCall_ColorAdjustmentSettings_CONTRAST.CALL_INTERFACE);
eventCallerMainThreadList[16] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_CONTRAST", $EventCall_ColorAdjustmentSettings_CONTRAST_MainThread.CALL_INTERFACE);
eventCallerList[17] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_BRIGHTNESS", $EventCall_ColorAdjustmentSettings_BRIGHTNESS.CALL_INTERFACE);
eventCallerMainThreadList[17] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_BRIGHTNESS", $EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread.CALL_INTERFACE);
eventCallerList[18] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_SATURATION", $EventCall_ColorAdjustmentSettings_SATURATION.CALL_INTERFACE);
eventCallerMainThreadList[18] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_SATURATION", $EventCall_ColorAdjustmentSettings_SATURATION_MainThread.CALL_INTERFACE);
eventCallerList[19] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_CLARITY", $EventCall_ColorAdjustmentSettings_CLARITY.CALL_INTERFACE);
eventCallerMainThreadList[19] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_CLARITY", $EventCall_ColorAdjustmentSettings_CLARITY_MainThread.CALL_INTERFACE);
eventCallerList[20] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_SHADOW", $EventCall_ColorAdjustmentSettings_SHADOW.CALL_INTERFACE);
eventCallerMainThreadList[20] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_SHADOW", $EventCall_ColorAdjustmentSettings_SHADOW_MainThread.CALL_INTERFACE);
eventCallerList[21] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_GAMMA", $EventCall_ColorAdjustmentSettings_GAMMA.CALL_INTERFACE);
eventCallerMainThreadList[21] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_GAMMA", $EventCall_ColorAdjustmentSettings_GAMMA_MainThread.CALL_INTERFACE);
eventCallerList[22] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_EXPOSURE", $EventCall_ColorAdjustmentSettings_EXPOSURE.CALL_INTERFACE);
eventCallerMainThreadList[22] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_EXPOSURE", $EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread.CALL_INTERFACE);
eventCallerList[23] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_HIGHLIGHT", $EventCall_ColorAdjustmentSettings_HIGHLIGHT.CALL_INTERFACE);
eventCallerMainThreadList[23] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_HIGHLIGHT", $EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread.CALL_INTERFACE);
eventCallerList[24] = new EventCaller(stateHandler,this.initStates,"ColorAdjustmentSettings_PREVIEW_DIRTY", $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[24] = new EventCallerOnMain(stateHandler,this.initStates,"ColorAdjustmentSettings_PREVIEW_DIRTY", $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
// EditorLoadSettings pairs, 25..29. As in every pair, the main-thread caller gets its
// CALL_INTERFACE from the _MainThread type rather than the plain one, so the two arrays hold
// different EventCall objects for the same event.
eventCallerList[25] = new EventCaller(stateHandler,this.initStates,"EditorLoadSettings_STATE_REVERTED", $EventCall_EditorLoadSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[25] = new EventCallerOnMain(stateHandler,this.initStates,"EditorLoadSettings_STATE_REVERTED", $EventCall_EditorLoadSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[26] = new EventCaller(stateHandler,this.initStates,"EditorLoadSettings_SOURCE_IMAGE", $EventCall_EditorLoadSettings_SOURCE_IMAGE.CALL_INTERFACE);
eventCallerMainThreadList[26] = new EventCallerOnMain(stateHandler,this.initStates,"EditorLoadSettings_SOURCE_IMAGE", $EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread.CALL_INTERFACE);
eventCallerList[27] = new EventCaller(stateHandler,this.initStates,"EditorLoadSettings_SOURCE_IMAGE_INFO", $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO.CALL_INTERFACE);
eventCallerMainThreadList[27] = new EventCallerOnMain(stateHandler,this.initStates,"EditorLoadSettings_SOURCE_IMAGE_INFO", $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread.CALL_INTERFACE);
eventCallerList[28] = new EventCaller(stateHandler,this.initStates,"EditorLoadSettings_PREVIEW_IMAGE_READY", $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY.CALL_INTERFACE);
eventCallerMainThreadList[28] = new EventCallerOnMain(stateHandler,this.initStates,"EditorLoadSettings_PREVIEW_IMAGE_READY", $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread.CALL_INTERFACE);
eventCallerList[29] = new EventCaller(stateHandler,this.initStates,"EditorLoadSettings_IMAGE_IS_BROKEN", $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN.CALL_INTERFACE);
eventCallerMainThreadList[29] = new EventCallerOnMain(stateHandler,this.initStates,"EditorLoadSettings_IMAGE_IS_BROKEN", $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread.CALL_INTERFACE);
// EditorMenuState pairs, 30..40, eleven slots per array. Each slot is a new caller with its own
// writeLock, so a dispatch of 33 (ENTER_TOOL) does not block a dispatch of 34 (LEAVE_TOOL) on
// another thread.
eventCallerList[30] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_ACCEPT_AND_LEAVE", $EventCall_EditorMenuState_ACCEPT_AND_LEAVE.CALL_INTERFACE);
eventCallerMainThreadList[30] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_ACCEPT_AND_LEAVE", $EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread.CALL_INTERFACE);
eventCallerList[31] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_CANCEL_AND_LEAVE", $EventCall_EditorMenuState_CANCEL_AND_LEAVE.CALL_INTERFACE);
eventCallerMainThreadList[31] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_CANCEL_AND_LEAVE", $EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread.CALL_INTERFACE);
eventCallerList[32] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_TOOL_STACK_CHANGED", $EventCall_EditorMenuState_TOOL_STACK_CHANGED.CALL_INTERFACE);
eventCallerMainThreadList[32] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_TOOL_STACK_CHANGED", $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread.CALL_INTERFACE);
eventCallerList[33] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_ENTER_TOOL", $EventCall_EditorMenuState_ENTER_TOOL.CALL_INTERFACE);
eventCallerMainThreadList[33] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_ENTER_TOOL", $EventCall_EditorMenuState_ENTER_TOOL_MainThread.CALL_INTERFACE);
eventCallerList[34] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_LEAVE_TOOL", $EventCall_EditorMenuState_LEAVE_TOOL.CALL_INTERFACE);
eventCallerMainThreadList[34] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_LEAVE_TOOL", $EventCall_EditorMenuState_LEAVE_TOOL_MainThread.CALL_INTERFACE);
eventCallerList[35] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_LEAVE_AND_REVERT_TOOL", $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL.CALL_INTERFACE);
eventCallerMainThreadList[35] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_LEAVE_AND_REVERT_TOOL", $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread.CALL_INTERFACE);
eventCallerList[36] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_ACCEPT_CLICKED", $EventCall_EditorMenuState_ACCEPT_CLICKED.CALL_INTERFACE);
eventCallerMainThreadList[36] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_ACCEPT_CLICKED", $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread.CALL_INTERFACE);
eventCallerList[37] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_CANCEL_CLICKED", $EventCall_EditorMenuState_CANCEL_CLICKED.CALL_INTERFACE);
eventCallerMainThreadList[37] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_CANCEL_CLICKED", $EventCall_EditorMenuState_CANCEL_CLICKED_MainThread.CALL_INTERFACE);
eventCallerList[38] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_CLOSE_CLICKED", $EventCall_EditorMenuState_CLOSE_CLICKED.CALL_INTERFACE);
eventCallerMainThreadList[38] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_CLOSE_CLICKED", $EventCall_EditorMenuState_CLOSE_CLICKED_MainThread.CALL_INTERFACE);
eventCallerList[39] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_SAVE_CLICKED", $EventCall_EditorMenuState_SAVE_CLICKED.CALL_INTERFACE);
eventCallerMainThreadList[39] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_SAVE_CLICKED", $EventCall_EditorMenuState_SAVE_CLICKED_MainThread.CALL_INTERFACE);
eventCallerList[40] = new EventCaller(stateHandler,this.initStates,"EditorMenuState_STATE_REVERTED", $EventCall_EditorMenuState_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[40] = new EventCallerOnMain(stateHandler,this.initStates,"EditorMenuState_STATE_REVERTED", $EventCall_EditorMenuState_STATE_REVERTED_MainThread.CALL_INTERFACE);
// EditorSaveSettings pairs, 41..44. The array index written here must equal the matching constant:
// slot 42 is JPEG_QUALITY both here and in the constant list, and addToCallerLists uses the same
// literal 42.
eventCallerList[41] = new EventCaller(stateHandler,this.initStates,"EditorSaveSettings_OUTPUT_PATH", $EventCall_EditorSaveSettings_OUTPUT_PATH.CALL_INTERFACE);
eventCallerMainThreadList[41] = new EventCallerOnMain(stateHandler,this.initStates,"EditorSaveSettings_OUTPUT_PATH", $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread.CALL_INTERFACE);
eventCallerList[42] = new EventCaller(stateHandler,this.initStates,"EditorSaveSettings_JPEG_QUALITY", $EventCall_EditorSaveSettings_JPEG_QUALITY.CALL_INTERFACE);
eventCallerMainThreadList[42] = new EventCallerOnMain(stateHandler,this.initStates,"EditorSaveSettings_JPEG_QUALITY", $EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread.CALL_INTERFACE);
eventCallerList[43] = new EventCaller(stateHandler,this.initStates,"EditorSaveSettings_CHANGE_SIZE", $EventCall_EditorSaveSettings_CHANGE_SIZE.CALL_INTERFACE);
eventCallerMainThreadList[43] = new EventCallerOnMain(stateHandler,this.initStates,"EditorSaveSettings_CHANGE_SIZE", $EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread.CALL_INTERFACE);
eventCallerList[44] = new EventCaller(stateHandler,this.initStates,"EditorSaveSettings_STATE_REVERTED", $EventCall_EditorSaveSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[44] = new EventCallerOnMain(stateHandler,this.initStates,"EditorSaveSettings_STATE_REVERTED", $EventCall_EditorSaveSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
// EditorShowState pairs, 45..58, fourteen per array. Each EventCallerOnMain here has its own
// waitForCalled flag, so a request for 51 (TRANSFORMATION) merges only with other requests for 51.
eventCallerList[45] = new EventCaller(stateHandler,this.initStates,"EditorShowState_CHANGE_SIZE", $EventCall_EditorShowState_CHANGE_SIZE.CALL_INTERFACE);
eventCallerMainThreadList[45] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_CHANGE_SIZE", $EventCall_EditorShowState_CHANGE_SIZE_MainThread.CALL_INTERFACE);
eventCallerList[46] = new EventCaller(stateHandler,this.initStates,"EditorShowState_IMAGE_RECT", $EventCall_EditorShowState_IMAGE_RECT.CALL_INTERFACE);
eventCallerMainThreadList[46] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_IMAGE_RECT", $EventCall_EditorShowState_IMAGE_RECT_MainThread.CALL_INTERFACE);
eventCallerList[47] = new EventCaller(stateHandler,this.initStates,"EditorShowState_EDIT_MODE", $EventCall_EditorShowState_EDIT_MODE.CALL_INTERFACE);
eventCallerMainThreadList[47] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_EDIT_MODE", $EventCall_EditorShowState_EDIT_MODE_MainThread.CALL_INTERFACE);
eventCallerList[48] = new EventCaller(stateHandler,this.initStates,"EditorShowState_IS_READY", $EventCall_EditorShowState_IS_READY.CALL_INTERFACE);
eventCallerMainThreadList[48] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_IS_READY", $EventCall_EditorShowState_IS_READY_MainThread.CALL_INTERFACE);
eventCallerList[49] = new EventCaller(stateHandler,this.initStates,"EditorShowState_STAGE_OVERLAP", $EventCall_EditorShowState_STAGE_OVERLAP.CALL_INTERFACE);
eventCallerMainThreadList[49] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_STAGE_OVERLAP", $EventCall_EditorShowState_STAGE_OVERLAP_MainThread.CALL_INTERFACE);
eventCallerList[50] = new EventCaller(stateHandler,this.initStates,"EditorShowState_PREVIEW_IS_READY", $EventCall_EditorShowState_PREVIEW_IS_READY.CALL_INTERFACE);
eventCallerMainThreadList[50] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_PREVIEW_IS_READY", $EventCall_EditorShowState_PREVIEW_IS_READY_MainThread.CALL_INTERFACE);
eventCallerList[51] = new EventCaller(stateHandler,this.initStates,"EditorShowState_TRANSFORMATION", $EventCall_EditorShowState_TRANSFORMATION.CALL_INTERFACE);
eventCallerMainThreadList[51] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_TRANSFORMATION", $EventCall_EditorShowState_TRANSFORMATION_MainThread.CALL_INTERFACE);
eventCallerList[52] = new EventCaller(stateHandler,this.initStates,"EditorShowState_UI_OVERLAY_INVALID", $EventCall_EditorShowState_UI_OVERLAY_INVALID.CALL_INTERFACE);
eventCallerMainThreadList[52] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_UI_OVERLAY_INVALID", $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread.CALL_INTERFACE);
eventCallerList[53] = new EventCaller(stateHandler,this.initStates,"EditorShowState_LAYER_DOUBLE_TAPPED", $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.CALL_INTERFACE);
eventCallerMainThreadList[53] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_LAYER_DOUBLE_TAPPED", $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread.CALL_INTERFACE);
eventCallerList[54] = new EventCaller(stateHandler,this.initStates,"EditorShowState_PREVIEW_DIRTY", $EventCall_EditorShowState_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[54] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_PREVIEW_DIRTY", $EventCall_EditorShowState_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
eventCallerList[55] = new EventCaller(stateHandler,this.initStates,"EditorShowState_PREVIEW_RENDERED", $EventCall_EditorShowState_PREVIEW_RENDERED.CALL_INTERFACE);
eventCallerMainThreadList[55] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_PREVIEW_RENDERED", $EventCall_EditorShowState_PREVIEW_RENDERED_MainThread.CALL_INTERFACE);
eventCallerList[56] = new EventCaller(stateHandler,this.initStates,"EditorShowState_LAYER_TOUCH_START", $EventCall_EditorShowState_LAYER_TOUCH_START.CALL_INTERFACE);
eventCallerMainThreadList[56] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_LAYER_TOUCH_START", $EventCall_EditorShowState_LAYER_TOUCH_START_MainThread.CALL_INTERFACE);
eventCallerList[57] = new EventCaller(stateHandler,this.initStates,"EditorShowState_LAYER_TOUCH_END", $EventCall_EditorShowState_LAYER_TOUCH_END.CALL_INTERFACE);
eventCallerMainThreadList[57] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_LAYER_TOUCH_END", $EventCall_EditorShowState_LAYER_TOUCH_END_MainThread.CALL_INTERFACE);
eventCallerList[58] = new EventCaller(stateHandler,this.initStates,"EditorShowState_STATE_REVERTED", $EventCall_EditorShowState_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[58] = new EventCallerOnMain(stateHandler,this.initStates,"EditorShowState_STATE_REVERTED", $EventCall_EditorShowState_STATE_REVERTED_MainThread.CALL_INTERFACE);
// FilterSettings pairs, 59..62. An accessor that implements both the plain and the _MainThread
// type for INTENSITY is reached twice per event 61: once synchronously through
// eventCallerList[61], and once later through the queued pass of eventCallerMainThreadList[61].
eventCallerList[59] = new EventCaller(stateHandler,this.initStates,"FilterSettings_STATE_REVERTED", $EventCall_FilterSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[59] = new EventCallerOnMain(stateHandler,this.initStates,"FilterSettings_STATE_REVERTED", $EventCall_FilterSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[60] = new EventCaller(stateHandler,this.initStates,"FilterSettings_FILTER", $EventCall_FilterSettings_FILTER.CALL_INTERFACE);
eventCallerMainThreadList[60] = new EventCallerOnMain(stateHandler,this.initStates,"FilterSettings_FILTER", $EventCall_FilterSettings_FILTER_MainThread.CALL_INTERFACE);
eventCallerList[61] = new EventCaller(stateHandler,this.initStates,"FilterSettings_INTENSITY", $EventCall_FilterSettings_INTENSITY.CALL_INTERFACE);
eventCallerMainThreadList[61] = new EventCallerOnMain(stateHandler,this.initStates,"FilterSettings_INTENSITY", $EventCall_FilterSettings_INTENSITY_MainThread.CALL_INTERFACE);
eventCallerList[62] = new EventCaller(stateHandler,this.initStates,"FilterSettings_PREVIEW_DIRTY", $EventCall_FilterSettings_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[62] = new EventCallerOnMain(stateHandler,this.initStates,"FilterSettings_PREVIEW_DIRTY", $EventCall_FilterSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
// FocusSettings pairs, 63..68. The same stateHandler goes to all of them unchanged, so an accessor
// later added to, for example, slot 65 (POSITION) receives that handler through setHandler.
eventCallerList[63] = new EventCaller(stateHandler,this.initStates,"FocusSettings_STATE_REVERTED", $EventCall_FocusSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[63] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_STATE_REVERTED", $EventCall_FocusSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[64] = new EventCaller(stateHandler,this.initStates,"FocusSettings_MODE", $EventCall_FocusSettings_MODE.CALL_INTERFACE);
eventCallerMainThreadList[64] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_MODE", $EventCall_FocusSettings_MODE_MainThread.CALL_INTERFACE);
eventCallerList[65] = new EventCaller(stateHandler,this.initStates,"FocusSettings_POSITION", $EventCall_FocusSettings_POSITION.CALL_INTERFACE);
eventCallerMainThreadList[65] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_POSITION", $EventCall_FocusSettings_POSITION_MainThread.CALL_INTERFACE);
eventCallerList[66] = new EventCaller(stateHandler,this.initStates,"FocusSettings_GRADIENT_RADIUS", $EventCall_FocusSettings_GRADIENT_RADIUS.CALL_INTERFACE);
eventCallerMainThreadList[66] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_GRADIENT_RADIUS", $EventCall_FocusSettings_GRADIENT_RADIUS_MainThread.CALL_INTERFACE);
eventCallerList[67] = new EventCaller(stateHandler,this.initStates,"FocusSettings_INTENSITY", $EventCall_FocusSettings_INTENSITY.CALL_INTERFACE);
eventCallerMainThreadList[67] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_INTENSITY", $EventCall_FocusSettings_INTENSITY_MainThread.CALL_INTERFACE);
eventCallerList[68] = new EventCaller(stateHandler,this.initStates,"FocusSettings_PREVIEW_DIRTY", $EventCall_FocusSettings_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[68] = new EventCallerOnMain(stateHandler,this.initStates,"FocusSettings_PREVIEW_DIRTY", $EventCall_FocusSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
// FrameSettings pairs, 69..72. Callers start empty: until register wires in an accessor
// implementing, say, $EventCall_FrameSettings_FRAME_SCALE at slot 71, onStateChangeEvent(71) only
// sets initStates[71] and runs empty loops.
eventCallerList[69] = new EventCaller(stateHandler,this.initStates,"FrameSettings_STATE_REVERTED", $EventCall_FrameSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[69] = new EventCallerOnMain(stateHandler,this.initStates,"FrameSettings_STATE_REVERTED", $EventCall_FrameSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[70] = new EventCaller(stateHandler,this.initStates,"FrameSettings_FRAME_CONFIG", $EventCall_FrameSettings_FRAME_CONFIG.CALL_INTERFACE);
eventCallerMainThreadList[70] = new EventCallerOnMain(stateHandler,this.initStates,"FrameSettings_FRAME_CONFIG", $EventCall_FrameSettings_FRAME_CONFIG_MainThread.CALL_INTERFACE);
eventCallerList[71] = new EventCaller(stateHandler,this.initStates,"FrameSettings_FRAME_SCALE", $EventCall_FrameSettings_FRAME_SCALE.CALL_INTERFACE);
eventCallerMainThreadList[71] = new EventCallerOnMain(stateHandler,this.initStates,"FrameSettings_FRAME_SCALE", $EventCall_FrameSettings_FRAME_SCALE_MainThread.CALL_INTERFACE);
eventCallerList[72] = new EventCaller(stateHandler,this.initStates,"FrameSettings_PREVIEW_DIRTY", $EventCall_FrameSettings_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[72] = new EventCallerOnMain(stateHandler,this.initStates,"FrameSettings_PREVIEW_DIRTY", $EventCall_FrameSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
// HistoryState pairs, 73..78. UNDO at 73 and REDO at 74 have separate callers, so a queued undo
// pass on the main-thread path never absorbs a redo request.
eventCallerList[73] = new EventCaller(stateHandler,this.initStates,"HistoryState_UNDO", $EventCall_HistoryState_UNDO.CALL_INTERFACE);
eventCallerMainThreadList[73] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_UNDO", $EventCall_HistoryState_UNDO_MainThread.CALL_INTERFACE);
eventCallerList[74] = new EventCaller(stateHandler,this.initStates,"HistoryState_REDO", $EventCall_HistoryState_REDO.CALL_INTERFACE);
eventCallerMainThreadList[74] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_REDO", $EventCall_HistoryState_REDO_MainThread.CALL_INTERFACE);
eventCallerList[75] = new EventCaller(stateHandler,this.initStates,"HistoryState_HISTORY_LEVEL_LIST_CREATED", $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED.CALL_INTERFACE);
eventCallerMainThreadList[75] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_HISTORY_LEVEL_LIST_CREATED", $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread.CALL_INTERFACE);
eventCallerList[76] = new EventCaller(stateHandler,this.initStates,"HistoryState_CURRENT_STATE_UPDATED", $EventCall_HistoryState_CURRENT_STATE_UPDATED.CALL_INTERFACE);
eventCallerMainThreadList[76] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_CURRENT_STATE_UPDATED", $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread.CALL_INTERFACE);
eventCallerList[77] = new EventCaller(stateHandler,this.initStates,"HistoryState_HISTORY_CREATED", $EventCall_HistoryState_HISTORY_CREATED.CALL_INTERFACE);
eventCallerMainThreadList[77] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_HISTORY_CREATED", $EventCall_HistoryState_HISTORY_CREATED_MainThread.CALL_INTERFACE);
eventCallerList[78] = new EventCaller(stateHandler,this.initStates,"HistoryState_STATE_REVERTED", $EventCall_HistoryState_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[78] = new EventCallerOnMain(stateHandler,this.initStates,"HistoryState_STATE_REVERTED", $EventCall_HistoryState_STATE_REVERTED_MainThread.CALL_INTERFACE);
// BrushLayerSettings pairs, 79..83, the first of the three classes from the state.layer package,
// which together fill slots 79..101.
eventCallerList[79] = new EventCaller(stateHandler,this.initStates,"BrushLayerSettings_STATE_REVERTED", $EventCall_BrushLayerSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[79] = new EventCallerOnMain(stateHandler,this.initStates,"BrushLayerSettings_STATE_REVERTED", $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[80] = new EventCaller(stateHandler,this.initStates,"BrushLayerSettings_SIZE", $EventCall_BrushLayerSettings_SIZE.CALL_INTERFACE);
eventCallerMainThreadList[80] = new EventCallerOnMain(stateHandler,this.initStates,"BrushLayerSettings_SIZE", $EventCall_BrushLayerSettings_SIZE_MainThread.CALL_INTERFACE);
eventCallerList[81] = new EventCaller(stateHandler,this.initStates,"BrushLayerSettings_COLOR", $EventCall_BrushLayerSettings_COLOR.CALL_INTERFACE);
eventCallerMainThreadList[81] = new EventCallerOnMain(stateHandler,this.initStates,"BrushLayerSettings_COLOR", $EventCall_BrushLayerSettings_COLOR_MainThread.CALL_INTERFACE);
eventCallerList[82] = new EventCaller(stateHandler,this.initStates,"BrushLayerSettings_HARDNESS", $EventCall_BrushLayerSettings_HARDNESS.CALL_INTERFACE);
eventCallerMainThreadList[82] = new EventCallerOnMain(stateHandler,this.initStates,"BrushLayerSettings_HARDNESS", $EventCall_BrushLayerSettings_HARDNESS_MainThread.CALL_INTERFACE);
eventCallerList[83] = new EventCaller(stateHandler,this.initStates,"BrushLayerSettings_EDIT_MODE", $EventCall_BrushLayerSettings_EDIT_MODE.CALL_INTERFACE);
eventCallerMainThreadList[83] = new EventCallerOnMain(stateHandler,this.initStates,"BrushLayerSettings_EDIT_MODE", $EventCall_BrushLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);
// ImageStickerLayerSettings pairs, 84..91, eight per array. Every main-thread line constructs an
// EventCallerOnMain, so eventCallerMainThreadList holds no plain EventCaller instances.
eventCallerList[84] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_STATE_REVERTED", $EventCall_ImageStickerLayerSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[84] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_STATE_REVERTED", $EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[85] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_CONFIG", $EventCall_ImageStickerLayerSettings_CONFIG.CALL_INTERFACE);
eventCallerMainThreadList[85] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_CONFIG", $EventCall_ImageStickerLayerSettings_CONFIG_MainThread.CALL_INTERFACE);
eventCallerList[86] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_POSITION", $EventCall_ImageStickerLayerSettings_POSITION.CALL_INTERFACE);
eventCallerMainThreadList[86] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_POSITION", $EventCall_ImageStickerLayerSettings_POSITION_MainThread.CALL_INTERFACE);
eventCallerList[87] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_EDIT_MODE", $EventCall_ImageStickerLayerSettings_EDIT_MODE.CALL_INTERFACE);
eventCallerMainThreadList[87] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_EDIT_MODE", $EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);
eventCallerList[88] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_COLOR_FILTER", $EventCall_ImageStickerLayerSettings_COLOR_FILTER.CALL_INTERFACE);
eventCallerMainThreadList[88] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_COLOR_FILTER", $EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread.CALL_INTERFACE);
eventCallerList[89] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_FLIP_VERTICAL", $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL.CALL_INTERFACE);
eventCallerMainThreadList[89] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_FLIP_VERTICAL", $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread.CALL_INTERFACE);
eventCallerList[90] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_FLIP_HORIZONTAL", $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL.CALL_INTERFACE);
eventCallerMainThreadList[90] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_FLIP_HORIZONTAL", $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread.CALL_INTERFACE);
eventCallerList[91] = new EventCaller(stateHandler,this.initStates,"ImageStickerLayerSettings_PLACEMENT_INVALID", $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID.CALL_INTERFACE);
eventCallerMainThreadList[91] = new EventCallerOnMain(stateHandler,this.initStates,"ImageStickerLayerSettings_PLACEMENT_INVALID", $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);
// TextLayerSettings pairs, 92..101. Slot 95 wraps TEXT_SIZE, which has no sticker counterpart, so
// same-named text and sticker slots differ by 8 before it and by 9 after it, for example CONFIG 85
// and 93, EDIT_MODE 87 and 96.
eventCallerList[92] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_STATE_REVERTED", $EventCall_TextLayerSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[92] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_STATE_REVERTED", $EventCall_TextLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[93] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_CONFIG", $EventCall_TextLayerSettings_CONFIG.CALL_INTERFACE);
eventCallerMainThreadList[93] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_CONFIG", $EventCall_TextLayerSettings_CONFIG_MainThread.CALL_INTERFACE);
eventCallerList[94] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_POSITION", $EventCall_TextLayerSettings_POSITION.CALL_INTERFACE);
eventCallerMainThreadList[94] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_POSITION", $EventCall_TextLayerSettings_POSITION_MainThread.CALL_INTERFACE);
eventCallerList[95] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_TEXT_SIZE", $EventCall_TextLayerSettings_TEXT_SIZE.CALL_INTERFACE);
eventCallerMainThreadList[95] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_TEXT_SIZE", $EventCall_TextLayerSettings_TEXT_SIZE_MainThread.CALL_INTERFACE);
eventCallerList[96] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_EDIT_MODE", $EventCall_TextLayerSettings_EDIT_MODE.CALL_INTERFACE);
eventCallerMainThreadList[96] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_EDIT_MODE", $EventCall_TextLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);
eventCallerList[97] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_COLOR_FILTER", $EventCall_TextLayerSettings_COLOR_FILTER.CALL_INTERFACE);
eventCallerMainThreadList[97] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_COLOR_FILTER", $EventCall_TextLayerSettings_COLOR_FILTER_MainThread.CALL_INTERFACE);
eventCallerList[98] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_FLIP_VERTICAL", $EventCall_TextLayerSettings_FLIP_VERTICAL.CALL_INTERFACE);
eventCallerMainThreadList[98] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_FLIP_VERTICAL", $EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread.CALL_INTERFACE);
eventCallerList[99] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_FLIP_HORIZONTAL", $EventCall_TextLayerSettings_FLIP_HORIZONTAL.CALL_INTERFACE);
eventCallerMainThreadList[99] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_FLIP_HORIZONTAL", $EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread.CALL_INTERFACE);
eventCallerList[100] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_PLACEMENT_INVALID", $EventCall_TextLayerSettings_PLACEMENT_INVALID.CALL_INTERFACE);
eventCallerMainThreadList[100] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_PLACEMENT_INVALID", $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);
eventCallerList[101] = new EventCaller(stateHandler,this.initStates,"TextLayerSettings_BOUNDING_BOX", $EventCall_TextLayerSettings_BOUNDING_BOX.CALL_INTERFACE);
eventCallerMainThreadList[101] = new EventCallerOnMain(stateHandler,this.initStates,"TextLayerSettings_BOUNDING_BOX", $EventCall_TextLayerSettings_BOUNDING_BOX_MainThread.CALL_INTERFACE);
// LayerListSettings pairs, 102..108. Slot 103 (ADD_LAYER) and slot 105 (REMOVE_LAYER) are ordinary
// callers: in this class, only addToCallerLists changes which accessors a caller holds, not any
// event.
eventCallerList[102] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_STATE_REVERTED", $EventCall_LayerListSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[102] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_STATE_REVERTED", $EventCall_LayerListSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[103] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_ADD_LAYER", $EventCall_LayerListSettings_ADD_LAYER.CALL_INTERFACE);
eventCallerMainThreadList[103] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_ADD_LAYER", $EventCall_LayerListSettings_ADD_LAYER_MainThread.CALL_INTERFACE);
eventCallerList[104] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_LAYER_LIST", $EventCall_LayerListSettings_LAYER_LIST.CALL_INTERFACE);
eventCallerMainThreadList[104] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_LAYER_LIST", $EventCall_LayerListSettings_LAYER_LIST_MainThread.CALL_INTERFACE);
eventCallerList[105] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_REMOVE_LAYER", $EventCall_LayerListSettings_REMOVE_LAYER.CALL_INTERFACE);
eventCallerMainThreadList[105] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_REMOVE_LAYER", $EventCall_LayerListSettings_REMOVE_LAYER_MainThread.CALL_INTERFACE);
eventCallerList[106] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_SELECTED_LAYER", $EventCall_LayerListSettings_SELECTED_LAYER.CALL_INTERFACE);
eventCallerMainThreadList[106] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_SELECTED_LAYER", $EventCall_LayerListSettings_SELECTED_LAYER_MainThread.CALL_INTERFACE);
eventCallerList[107] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_BACKGROUND_COLOR", $EventCall_LayerListSettings_BACKGROUND_COLOR.CALL_INTERFACE);
eventCallerMainThreadList[107] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_BACKGROUND_COLOR", $EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread.CALL_INTERFACE);
eventCallerList[108] = new EventCaller(stateHandler,this.initStates,"LayerListSettings_BRING_TO_FRONT", $EventCall_LayerListSettings_BRING_TO_FRONT.CALL_INTERFACE);
eventCallerMainThreadList[108] = new EventCallerOnMain(stateHandler,this.initStates,"LayerListSettings_BRING_TO_FRONT", $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread.CALL_INTERFACE);
// OverlaySettings pairs, 109..115. As elsewhere, the name passed as workerName matches the
// constant whose value is the array index, for example "OverlaySettings_BLEND_MODE" at 111.
eventCallerList[109] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_STATE_REVERTED", $EventCall_OverlaySettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[109] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_STATE_REVERTED", $EventCall_OverlaySettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[110] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_BACKDROP", $EventCall_OverlaySettings_BACKDROP.CALL_INTERFACE);
eventCallerMainThreadList[110] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_BACKDROP", $EventCall_OverlaySettings_BACKDROP_MainThread.CALL_INTERFACE);
eventCallerList[111] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_BLEND_MODE", $EventCall_OverlaySettings_BLEND_MODE.CALL_INTERFACE);
eventCallerMainThreadList[111] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_BLEND_MODE", $EventCall_OverlaySettings_BLEND_MODE_MainThread.CALL_INTERFACE);
eventCallerList[112] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_INTENSITY", $EventCall_OverlaySettings_INTENSITY.CALL_INTERFACE);
eventCallerMainThreadList[112] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_INTENSITY", $EventCall_OverlaySettings_INTENSITY_MainThread.CALL_INTERFACE);
eventCallerList[113] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_PREVIEW_DIRTY", $EventCall_OverlaySettings_PREVIEW_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[113] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_PREVIEW_DIRTY", $EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);
eventCallerList[114] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_POSITION", $EventCall_OverlaySettings_POSITION.CALL_INTERFACE);
eventCallerMainThreadList[114] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_POSITION", $EventCall_OverlaySettings_POSITION_MainThread.CALL_INTERFACE);
eventCallerList[115] = new EventCaller(stateHandler,this.initStates,"OverlaySettings_PLACEMENT_INVALID", $EventCall_OverlaySettings_PLACEMENT_INVALID.CALL_INTERFACE);
eventCallerMainThreadList[115] = new EventCallerOnMain(stateHandler,this.initStates,"OverlaySettings_PLACEMENT_INVALID", $EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);
// PESDKConfig pairs at 116 and 117, the only two-slot block.
eventCallerList[116] = new EventCaller(stateHandler,this.initStates,"PESDKConfig_CONFIG_DIRTY", $EventCall_PESDKConfig_CONFIG_DIRTY.CALL_INTERFACE);
eventCallerMainThreadList[116] = new EventCallerOnMain(stateHandler,this.initStates,"PESDKConfig_CONFIG_DIRTY", $EventCall_PESDKConfig_CONFIG_DIRTY_MainThread.CALL_INTERFACE);
eventCallerList[117] = new EventCaller(stateHandler,this.initStates,"PESDKConfig_STATE_REVERTED", $EventCall_PESDKConfig_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[117] = new EventCallerOnMain(stateHandler,this.initStates,"PESDKConfig_STATE_REVERTED", $EventCall_PESDKConfig_STATE_REVERTED_MainThread.CALL_INTERFACE);
// ProgressState pairs, 118..123. If event 122 fires many times in quick succession, each call runs
// the synchronous list at 122, but the main-thread list at 122 runs only once per queued pass,
// however many requests fell into it.
eventCallerList[118] = new EventCaller(stateHandler,this.initStates,"ProgressState_PREVIEW_BUSY", $EventCall_ProgressState_PREVIEW_BUSY.CALL_INTERFACE);
eventCallerMainThreadList[118] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_PREVIEW_BUSY", $EventCall_ProgressState_PREVIEW_BUSY_MainThread.CALL_INTERFACE);
eventCallerList[119] = new EventCaller(stateHandler,this.initStates,"ProgressState_PREVIEW_IDLE", $EventCall_ProgressState_PREVIEW_IDLE.CALL_INTERFACE);
eventCallerMainThreadList[119] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_PREVIEW_IDLE", $EventCall_ProgressState_PREVIEW_IDLE_MainThread.CALL_INTERFACE);
eventCallerList[120] = new EventCaller(stateHandler,this.initStates,"ProgressState_EXPORT_START", $EventCall_ProgressState_EXPORT_START.CALL_INTERFACE);
eventCallerMainThreadList[120] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_EXPORT_START", $EventCall_ProgressState_EXPORT_START_MainThread.CALL_INTERFACE);
eventCallerList[121] = new EventCaller(stateHandler,this.initStates,"ProgressState_EXPORT_FINISH", $EventCall_ProgressState_EXPORT_FINISH.CALL_INTERFACE);
eventCallerMainThreadList[121] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_EXPORT_FINISH", $EventCall_ProgressState_EXPORT_FINISH_MainThread.CALL_INTERFACE);
eventCallerList[122] = new EventCaller(stateHandler,this.initStates,"ProgressState_EXPORT_PROGRESS", $EventCall_ProgressState_EXPORT_PROGRESS.CALL_INTERFACE);
eventCallerMainThreadList[122] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_EXPORT_PROGRESS", $EventCall_ProgressState_EXPORT_PROGRESS_MainThread.CALL_INTERFACE);
eventCallerList[123] = new EventCaller(stateHandler,this.initStates,"ProgressState_STATE_REVERTED", $EventCall_ProgressState_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[123] = new EventCallerOnMain(stateHandler,this.initStates,"ProgressState_STATE_REVERTED", $EventCall_ProgressState_STATE_REVERTED_MainThread.CALL_INTERFACE);
// TransformSettings pairs, 124..132, the last nine slots of each array.
eventCallerList[124] = new EventCaller(stateHandler,this.initStates,"TransformSettings_STATE_REVERTED", $EventCall_TransformSettings_STATE_REVERTED.CALL_INTERFACE);
eventCallerMainThreadList[124] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_STATE_REVERTED", $EventCall_TransformSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);
eventCallerList[125] = new EventCaller(stateHandler,this.initStates,"TransformSettings_ASPECT", $EventCall_TransformSettings_ASPECT.CALL_INTERFACE);
eventCallerMainThreadList[125] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_ASPECT", $EventCall_TransformSettings_ASPECT_MainThread.CALL_INTERFACE);
eventCallerList[126] = new EventCaller(stateHandler,this.initStates,"TransformSettings_CROP_RECT", $EventCall_TransformSettings_CROP_RECT.CALL_INTERFACE);
eventCallerMainThreadList[126] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_CROP_RECT", $EventCall_TransformSettings_CROP_RECT_MainThread.CALL_INTERFACE);
eventCallerList[127] = new EventCaller(stateHandler,this.initStates,"TransformSettings_ROTATION", $EventCall_TransformSettings_ROTATION.CALL_INTERFACE);
eventCallerMainThreadList[127] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_ROTATION", $EventCall_TransformSettings_ROTATION_MainThread.CALL_INTERFACE);
eventCallerList[128] = new EventCaller(stateHandler,this.initStates,"TransformSettings_ORIENTATION", $EventCall_TransformSettings_ORIENTATION.CALL_INTERFACE);
eventCallerMainThreadList[128] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_ORIENTATION", $EventCall_TransformSettings_ORIENTATION_MainThread.CALL_INTERFACE);
eventCallerList[129] = new EventCaller(stateHandler,this.initStates,"TransformSettings_ORIENTATION_OFFSET", $EventCall_TransformSettings_ORIENTATION_OFFSET.CALL_INTERFACE);
eventCallerMainThreadList[129] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_ORIENTATION_OFFSET", $EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread.CALL_INTERFACE);
eventCallerList[130] = new EventCaller(stateHandler,this.initStates,"TransformSettings_HORIZONTAL_FLIP", $EventCall_TransformSettings_HORIZONTAL_FLIP.CALL_INTERFACE);
eventCallerMainThreadList[130] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_HORIZONTAL_FLIP", $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread.CALL_INTERFACE);
eventCallerList[131] = new EventCaller(stateHandler,this.initStates,"TransformSettings_CROP_RECT_TRANSLATE", $EventCall_TransformSettings_CROP_RECT_TRANSLATE.CALL_INTERFACE);
eventCallerMainThreadList[131] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_CROP_RECT_TRANSLATE", $EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread.CALL_INTERFACE);
eventCallerList[132] = new EventCaller(stateHandler,this.initStates,"TransformSettings_PREVIEW_DIRTY", $EventCall_TransformSettings_PREVIEW_DIRTY.CALL_INTERFACE);
// Last main-thread slot, 132 = EVENT_COUNT - 1; after this line no slot of either array is null.
eventCallerMainThreadList[132] = new EventCallerOnMain(stateHandler,this.initStates,"TransformSettings_PREVIEW_DIRTY", $EventCall_TransformSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        //endregion
    }

    /**
     * Subscribes an accessor to every event whose $EventCall type it implements, checking all 266
     * types independently with no else. One accessor can therefore land in many callers, and in
     * both lists for the same index. register calls this once per accessor class, with
     * eventAccessorLock held. A null accessor fails every instanceof and is added nowhere.
     */
    protected void addToCallerLists(EventSetInterface accessor) {
        // CameraSettings, indices 0..3. The plain type selects eventCallerList, and the
        // _MainThread type selects eventCallerMainThreadList at the same index. An accessor
        // implementing only $EventCall_CameraSettings_OUTPUT_PATH_MainThread ends up in
        // eventCallerMainThreadList[0] and in no other slot of this block.
        if(accessor instanceof $EventCall_CameraSettings_OUTPUT_PATH) {
          eventCallerList[0].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_OUTPUT_PATH_MainThread) {
          eventCallerMainThreadList[0].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_BACKGROUND_COLOR) {
          eventCallerList[1].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_BACKGROUND_COLOR_MainThread) {
          eventCallerMainThreadList[1].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_CAMERA_ROLL_INTENT) {
          eventCallerList[2].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread) {
          eventCallerMainThreadList[2].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_STATE_REVERTED) {
          eventCallerList[3].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[3].add(accessor);
        }
        // CameraState, indices 4..14. Each matching add also calls setHandler on the accessor, so
        // an accessor matching, say, five of these types receives setHandler five times.
        if(accessor instanceof $EventCall_CameraState_IS_READY) {
          eventCallerList[4].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_IS_READY_MainThread) {
          eventCallerMainThreadList[4].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FILTER_PANEL_OPEN) {
          eventCallerList[5].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FILTER_PANEL_OPEN_MainThread) {
          eventCallerMainThreadList[5].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FILTER_PANEL_CLOSE) {
          eventCallerList[6].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread) {
          eventCallerMainThreadList[6].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FLASH_MODE) {
          eventCallerList[7].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_FLASH_MODE_MainThread) {
          eventCallerMainThreadList[7].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_HDR_MODE) {
          eventCallerList[8].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_HDR_MODE_MainThread) {
          eventCallerMainThreadList[8].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_CAMERA_FACE_SWITCH) {
          eventCallerList[9].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread) {
          eventCallerMainThreadList[9].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PICTURE_TAKE) {
          eventCallerList[10].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PICTURE_TAKE_MainThread) {
          eventCallerMainThreadList[10].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PICTURE_TAKEN) {
          eventCallerList[11].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PICTURE_TAKEN_MainThread) {
          eventCallerMainThreadList[11].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PHOTO_ROLL_OPEN) {
          eventCallerList[12].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread) {
          eventCallerMainThreadList[12].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PHOTO_ROLL_CANCELED) {
          eventCallerList[13].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread) {
          eventCallerMainThreadList[13].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_STATE_REVERTED) {
          eventCallerList[14].add(accessor);
        }
        if(accessor instanceof $EventCall_CameraState_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[14].add(accessor);
        }
        // ColorAdjustmentSettings, indices 15..24. The literal index in each branch must equal the
        // constant for the type's name; for example, the CONTRAST branches use 16. The code uses
        // literals rather than the constants, so the two lists have to be kept in step by hand.
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_STATE_REVERTED) {
          eventCallerList[15].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[15].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_CONTRAST) {
          eventCallerList[16].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_CONTRAST_MainThread) {
          eventCallerMainThreadList[16].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_BRIGHTNESS) {
          eventCallerList[17].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread) {
          eventCallerMainThreadList[17].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_SATURATION) {
          eventCallerList[18].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_SATURATION_MainThread) {
          eventCallerMainThreadList[18].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_CLARITY) {
          eventCallerList[19].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_CLARITY_MainThread) {
          eventCallerMainThreadList[19].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_SHADOW) {
          eventCallerList[20].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_SHADOW_MainThread) {
          eventCallerMainThreadList[20].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_GAMMA) {
          eventCallerList[21].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_GAMMA_MainThread) {
          eventCallerMainThreadList[21].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_EXPOSURE) {
          eventCallerList[22].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread) {
          eventCallerMainThreadList[22].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_HIGHLIGHT) {
          eventCallerList[23].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread) {
          eventCallerMainThreadList[23].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY) {
          eventCallerList[24].add(accessor);
        }
        if(accessor instanceof $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[24].add(accessor);
        }
        // EditorLoadSettings, indices 25..29. Accessors are matched on their types alone, so two
        // different accessor classes that both implement
        // $EventCall_EditorLoadSettings_SOURCE_IMAGE both end up in eventCallerList[26].
        if(accessor instanceof $EventCall_EditorLoadSettings_STATE_REVERTED) {
          eventCallerList[25].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[25].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE) {
          eventCallerList[26].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread) {
          eventCallerMainThreadList[26].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO) {
          eventCallerList[27].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread) {
          eventCallerMainThreadList[27].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY) {
          eventCallerList[28].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread) {
          eventCallerMainThreadList[28].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN) {
          eventCallerList[29].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread) {
          eventCallerMainThreadList[29].add(accessor);
        }
        // EditorMenuState, indices 30..40, in both lists. An accessor implementing ACCEPT_CLICKED
        // but not ACCEPT_AND_LEAVE is added at slot 36 and skipped at slot 30.
        if(accessor instanceof $EventCall_EditorMenuState_ACCEPT_AND_LEAVE) {
          eventCallerList[30].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread) {
          eventCallerMainThreadList[30].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CANCEL_AND_LEAVE) {
          eventCallerList[31].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread) {
          eventCallerMainThreadList[31].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_TOOL_STACK_CHANGED) {
          eventCallerList[32].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread) {
          eventCallerMainThreadList[32].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_ENTER_TOOL) {
          eventCallerList[33].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_ENTER_TOOL_MainThread) {
          eventCallerMainThreadList[33].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_LEAVE_TOOL) {
          eventCallerList[34].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_LEAVE_TOOL_MainThread) {
          eventCallerMainThreadList[34].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL) {
          eventCallerList[35].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread) {
          eventCallerMainThreadList[35].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_ACCEPT_CLICKED) {
          eventCallerList[36].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread) {
          eventCallerMainThreadList[36].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CANCEL_CLICKED) {
          eventCallerList[37].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CANCEL_CLICKED_MainThread) {
          eventCallerMainThreadList[37].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CLOSE_CLICKED) {
          eventCallerList[38].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_CLOSE_CLICKED_MainThread) {
          eventCallerMainThreadList[38].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_SAVE_CLICKED) {
          eventCallerList[39].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_SAVE_CLICKED_MainThread) {
          eventCallerMainThreadList[39].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_STATE_REVERTED) {
          eventCallerList[40].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorMenuState_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[40].add(accessor);
        }
        // EditorSaveSettings, indices 41..44. Because add takes each caller's writeLock, wiring a
        // new accessor into slot 42 waits while a dispatch of 42 is looping over its accessors on
        // another thread.
        if(accessor instanceof $EventCall_EditorSaveSettings_OUTPUT_PATH) {
          eventCallerList[41].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread) {
          eventCallerMainThreadList[41].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_JPEG_QUALITY) {
          eventCallerList[42].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread) {
          eventCallerMainThreadList[42].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_CHANGE_SIZE) {
          eventCallerList[43].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread) {
          eventCallerMainThreadList[43].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_STATE_REVERTED) {
          eventCallerList[44].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorSaveSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[44].add(accessor);
        }
        // EditorShowState, indices 45..58, the longest run of checks. The order of the branches
        // does not affect membership; it only sets the order in which the setHandler calls reach
        // the accessor.
        if(accessor instanceof $EventCall_EditorShowState_CHANGE_SIZE) {
          eventCallerList[45].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_CHANGE_SIZE_MainThread) {
          eventCallerMainThreadList[45].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_IMAGE_RECT) {
          eventCallerList[46].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_IMAGE_RECT_MainThread) {
          eventCallerMainThreadList[46].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_EDIT_MODE) {
          eventCallerList[47].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_EDIT_MODE_MainThread) {
          eventCallerMainThreadList[47].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_IS_READY) {
          eventCallerList[48].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_IS_READY_MainThread) {
          eventCallerMainThreadList[48].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_STAGE_OVERLAP) {
          eventCallerList[49].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_STAGE_OVERLAP_MainThread) {
          eventCallerMainThreadList[49].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_IS_READY) {
          eventCallerList[50].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_IS_READY_MainThread) {
          eventCallerMainThreadList[50].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_TRANSFORMATION) {
          eventCallerList[51].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_TRANSFORMATION_MainThread) {
          eventCallerMainThreadList[51].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_UI_OVERLAY_INVALID) {
          eventCallerList[52].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread) {
          eventCallerMainThreadList[52].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED) {
          eventCallerList[53].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread) {
          eventCallerMainThreadList[53].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_DIRTY) {
          eventCallerList[54].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[54].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_RENDERED) {
          eventCallerList[55].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_PREVIEW_RENDERED_MainThread) {
          eventCallerMainThreadList[55].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_TOUCH_START) {
          eventCallerList[56].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_TOUCH_START_MainThread) {
          eventCallerMainThreadList[56].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_TOUCH_END) {
          eventCallerList[57].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_LAYER_TOUCH_END_MainThread) {
          eventCallerMainThreadList[57].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_STATE_REVERTED) {
          eventCallerList[58].add(accessor);
        }
        if(accessor instanceof $EventCall_EditorShowState_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[58].add(accessor);
        }
        // FilterSettings, indices 59..62. An accessor implementing both FILTER and
        // FILTER_MainThread is added to eventCallerList[60] and to eventCallerMainThreadList[60],
        // and is then called on both dispatch paths for one event.
        if(accessor instanceof $EventCall_FilterSettings_STATE_REVERTED) {
          eventCallerList[59].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[59].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_FILTER) {
          eventCallerList[60].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_FILTER_MainThread) {
          eventCallerMainThreadList[60].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_INTENSITY) {
          eventCallerList[61].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_INTENSITY_MainThread) {
          eventCallerMainThreadList[61].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_PREVIEW_DIRTY) {
          eventCallerList[62].add(accessor);
        }
        if(accessor instanceof $EventCall_FilterSettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[62].add(accessor);
        }
        // FocusSettings, indices 63..68. Membership set here lasts for the life of this
        // PESDKEvents: unregister removes objects from the accessor but does not undo these adds.
        if(accessor instanceof $EventCall_FocusSettings_STATE_REVERTED) {
          eventCallerList[63].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[63].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_MODE) {
          eventCallerList[64].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_MODE_MainThread) {
          eventCallerMainThreadList[64].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_POSITION) {
          eventCallerList[65].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_POSITION_MainThread) {
          eventCallerMainThreadList[65].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_GRADIENT_RADIUS) {
          eventCallerList[66].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_GRADIENT_RADIUS_MainThread) {
          eventCallerMainThreadList[66].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_INTENSITY) {
          eventCallerList[67].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_INTENSITY_MainThread) {
          eventCallerMainThreadList[67].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_PREVIEW_DIRTY) {
          eventCallerList[68].add(accessor);
        }
        if(accessor instanceof $EventCall_FocusSettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[68].add(accessor);
        }
        // FrameSettings, indices 69..72. No branch checks whether the accessor is already in a
        // caller. register only calls this method for a freshly created accessor, so no accessor
        // is added to the same caller twice.
        if(accessor instanceof $EventCall_FrameSettings_STATE_REVERTED) {
          eventCallerList[69].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[69].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_FRAME_CONFIG) {
          eventCallerList[70].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_FRAME_CONFIG_MainThread) {
          eventCallerMainThreadList[70].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_FRAME_SCALE) {
          eventCallerList[71].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_FRAME_SCALE_MainThread) {
          eventCallerMainThreadList[71].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_PREVIEW_DIRTY) {
          eventCallerList[72].add(accessor);
        }
        if(accessor instanceof $EventCall_FrameSettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[72].add(accessor);
        }
        // HistoryState, indices 73..78. An accessor implementing both UNDO and REDO joins slots 73
        // and 74 independently, with one add per slot.
        if(accessor instanceof $EventCall_HistoryState_UNDO) {
          eventCallerList[73].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_UNDO_MainThread) {
          eventCallerMainThreadList[73].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_REDO) {
          eventCallerList[74].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_REDO_MainThread) {
          eventCallerMainThreadList[74].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED) {
          eventCallerList[75].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread) {
          eventCallerMainThreadList[75].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_CURRENT_STATE_UPDATED) {
          eventCallerList[76].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread) {
          eventCallerMainThreadList[76].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_HISTORY_CREATED) {
          eventCallerList[77].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_HISTORY_CREATED_MainThread) {
          eventCallerMainThreadList[77].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_STATE_REVERTED) {
          eventCallerList[78].add(accessor);
        }
        if(accessor instanceof $EventCall_HistoryState_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[78].add(accessor);
        }
        // BrushLayerSettings, indices 79..83, the first of the three layer-settings blocks checked
        // here, in the same order as the constants.
        if(accessor instanceof $EventCall_BrushLayerSettings_STATE_REVERTED) {
          eventCallerList[79].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[79].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_SIZE) {
          eventCallerList[80].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_SIZE_MainThread) {
          eventCallerMainThreadList[80].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_COLOR) {
          eventCallerList[81].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_COLOR_MainThread) {
          eventCallerMainThreadList[81].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_HARDNESS) {
          eventCallerList[82].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_HARDNESS_MainThread) {
          eventCallerMainThreadList[82].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_EDIT_MODE) {
          eventCallerList[83].add(accessor);
        }
        if(accessor instanceof $EventCall_BrushLayerSettings_EDIT_MODE_MainThread) {
          eventCallerMainThreadList[83].add(accessor);
        }
        // ImageStickerLayerSettings, indices 84..91. FLIP_VERTICAL maps to 89 and FLIP_HORIZONTAL
        // to 90, in that order, matching both the constants and the constructor.
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_STATE_REVERTED) {
          eventCallerList[84].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[84].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_CONFIG) {
          eventCallerList[85].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_CONFIG_MainThread) {
          eventCallerMainThreadList[85].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_POSITION) {
          eventCallerList[86].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_POSITION_MainThread) {
          eventCallerMainThreadList[86].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_EDIT_MODE) {
          eventCallerList[87].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread) {
          eventCallerMainThreadList[87].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_COLOR_FILTER) {
          eventCallerList[88].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread) {
          eventCallerMainThreadList[88].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL) {
          eventCallerList[89].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread) {
          eventCallerMainThreadList[89].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL) {
          eventCallerList[90].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread) {
          eventCallerMainThreadList[90].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID) {
          eventCallerList[91].add(accessor);
        }
        if(accessor instanceof $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread) {
          eventCallerMainThreadList[91].add(accessor);
        }
        // TextLayerSettings, indices 92..101. TEXT_SIZE_MainThread sends the accessor to
        // eventCallerMainThreadList[95], a slot with no counterpart among the sticker indices.
        if(accessor instanceof $EventCall_TextLayerSettings_STATE_REVERTED) {
          eventCallerList[92].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[92].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_CONFIG) {
          eventCallerList[93].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_CONFIG_MainThread) {
          eventCallerMainThreadList[93].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_POSITION) {
          eventCallerList[94].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_POSITION_MainThread) {
          eventCallerMainThreadList[94].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_TEXT_SIZE) {
          eventCallerList[95].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_TEXT_SIZE_MainThread) {
          eventCallerMainThreadList[95].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_EDIT_MODE) {
          eventCallerList[96].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_EDIT_MODE_MainThread) {
          eventCallerMainThreadList[96].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_COLOR_FILTER) {
          eventCallerList[97].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_COLOR_FILTER_MainThread) {
          eventCallerMainThreadList[97].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_FLIP_VERTICAL) {
          eventCallerList[98].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread) {
          eventCallerMainThreadList[98].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_FLIP_HORIZONTAL) {
          eventCallerList[99].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread) {
          eventCallerMainThreadList[99].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_PLACEMENT_INVALID) {
          eventCallerList[100].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread) {
          eventCallerMainThreadList[100].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_BOUNDING_BOX) {
          eventCallerList[101].add(accessor);
        }
        if(accessor instanceof $EventCall_TextLayerSettings_BOUNDING_BOX_MainThread) {
          eventCallerMainThreadList[101].add(accessor);
        }
        // LayerListSettings, indices 102..108. LayerListSettings_BACKGROUND_COLOR at 107 and
        // CameraSettings_BACKGROUND_COLOR at 1 are different types with different slots, so
        // implementing one does not subscribe an accessor to the other.
        if(accessor instanceof $EventCall_LayerListSettings_STATE_REVERTED) {
          eventCallerList[102].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[102].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_ADD_LAYER) {
          eventCallerList[103].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_ADD_LAYER_MainThread) {
          eventCallerMainThreadList[103].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_LAYER_LIST) {
          eventCallerList[104].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_LAYER_LIST_MainThread) {
          eventCallerMainThreadList[104].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_REMOVE_LAYER) {
          eventCallerList[105].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_REMOVE_LAYER_MainThread) {
          eventCallerMainThreadList[105].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_SELECTED_LAYER) {
          eventCallerList[106].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_SELECTED_LAYER_MainThread) {
          eventCallerMainThreadList[106].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_BACKGROUND_COLOR) {
          eventCallerList[107].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread) {
          eventCallerMainThreadList[107].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_BRING_TO_FRONT) {
          eventCallerList[108].add(accessor);
        }
        if(accessor instanceof $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread) {
          eventCallerMainThreadList[108].add(accessor);
        }
        // OverlaySettings, indices 109..115, in both lists. Here PREVIEW_DIRTY lands at 113 and
        // POSITION at 114, the reverse of the focus block, where POSITION (65) comes before
        // PREVIEW_DIRTY (68).
        if(accessor instanceof $EventCall_OverlaySettings_STATE_REVERTED) {
          eventCallerList[109].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[109].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_BACKDROP) {
          eventCallerList[110].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_BACKDROP_MainThread) {
          eventCallerMainThreadList[110].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_BLEND_MODE) {
          eventCallerList[111].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_BLEND_MODE_MainThread) {
          eventCallerMainThreadList[111].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_INTENSITY) {
          eventCallerList[112].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_INTENSITY_MainThread) {
          eventCallerMainThreadList[112].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_PREVIEW_DIRTY) {
          eventCallerList[113].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[113].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_POSITION) {
          eventCallerList[114].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_POSITION_MainThread) {
          eventCallerMainThreadList[114].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_PLACEMENT_INVALID) {
          eventCallerList[115].add(accessor);
        }
        if(accessor instanceof $EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread) {
          eventCallerMainThreadList[115].add(accessor);
        }
        // PESDKConfig, indices 116 and 117. An accessor implementing CONFIG_DIRTY joins
        // eventCallerList[116]; a later onStateChangeEvent(116) marks initStates[116] and calls
        // that accessor synchronously.
        if(accessor instanceof $EventCall_PESDKConfig_CONFIG_DIRTY) {
          eventCallerList[116].add(accessor);
        }
        if(accessor instanceof $EventCall_PESDKConfig_CONFIG_DIRTY_MainThread) {
          eventCallerMainThreadList[116].add(accessor);
        }
        if(accessor instanceof $EventCall_PESDKConfig_STATE_REVERTED) {
          eventCallerList[117].add(accessor);
        }
        if(accessor instanceof $EventCall_PESDKConfig_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[117].add(accessor);
        }
        // ProgressState, indices 118..123. PREVIEW_BUSY (118) and PREVIEW_IDLE (119) are separate
        // slots, so an accessor may subscribe to one without the other.
        if(accessor instanceof $EventCall_ProgressState_PREVIEW_BUSY) {
          eventCallerList[118].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_PREVIEW_BUSY_MainThread) {
          eventCallerMainThreadList[118].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_PREVIEW_IDLE) {
          eventCallerList[119].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_PREVIEW_IDLE_MainThread) {
          eventCallerMainThreadList[119].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_START) {
          eventCallerList[120].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_START_MainThread) {
          eventCallerMainThreadList[120].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_FINISH) {
          eventCallerList[121].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_FINISH_MainThread) {
          eventCallerMainThreadList[121].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_PROGRESS) {
          eventCallerList[122].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_EXPORT_PROGRESS_MainThread) {
          eventCallerMainThreadList[122].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_STATE_REVERTED) {
          eventCallerList[123].add(accessor);
        }
        if(accessor instanceof $EventCall_ProgressState_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[123].add(accessor);
        }
        // TransformSettings, indices 124..132, the final block of checks.
        if(accessor instanceof $EventCall_TransformSettings_STATE_REVERTED) {
          eventCallerList[124].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_STATE_REVERTED_MainThread) {
          eventCallerMainThreadList[124].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ASPECT) {
          eventCallerList[125].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ASPECT_MainThread) {
          eventCallerMainThreadList[125].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_CROP_RECT) {
          eventCallerList[126].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_CROP_RECT_MainThread) {
          eventCallerMainThreadList[126].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ROTATION) {
          eventCallerList[127].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ROTATION_MainThread) {
          eventCallerMainThreadList[127].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ORIENTATION) {
          eventCallerList[128].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ORIENTATION_MainThread) {
          eventCallerMainThreadList[128].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ORIENTATION_OFFSET) {
          eventCallerList[129].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread) {
          eventCallerMainThreadList[129].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_HORIZONTAL_FLIP) {
          eventCallerList[130].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread) {
          eventCallerMainThreadList[130].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_CROP_RECT_TRANSLATE) {
          eventCallerList[131].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread) {
          eventCallerMainThreadList[131].add(accessor);
        }
        if(accessor instanceof $EventCall_TransformSettings_PREVIEW_DIRTY) {
          eventCallerList[132].add(accessor);
        }
        // Last check, slot 132. The method reports nothing back, and an accessor that matches none
        // of the types is left out of every list.
        if(accessor instanceof $EventCall_TransformSettings_PREVIEW_DIRTY_MainThread) {
          eventCallerMainThreadList[132].add(accessor);
        }

    }
}
