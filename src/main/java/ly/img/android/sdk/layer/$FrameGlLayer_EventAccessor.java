/*
 * Routes editor-show, transform and frame events to a FrameGlLayer: edit mode to
 * onMenuStateChanged (main thread), image rect and stage size to setImageRect, crop rect changes to
 * onCropSettingsChanged, frame scale and revert to onSettingsChangeEvent, frame config to
 * onConfigChangeEvent. add() replays edit mode and image rect on the main thread, after the layer
 * has finished attaching.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Routes seven event calls onto four layer methods. Scale and revert share one method, and image
 * rect and stage size share another. Only the edit-mode event uses the MainThread call interface.
 */
@Deprecated
public class $FrameGlLayer_EventAccessor extends $EventSet implements
        $EventCall_EditorShowState_EDIT_MODE_MainThread<FrameGlLayer>,
        $EventCall_EditorShowState_IMAGE_RECT<FrameGlLayer>,
        $EventCall_EditorShowState_CHANGE_SIZE<FrameGlLayer>,
        $EventCall_TransformSettings_CROP_RECT<FrameGlLayer>,
        $EventCall_FrameSettings_FRAME_SCALE<FrameGlLayer>,
        $EventCall_FrameSettings_STATE_REVERTED<FrameGlLayer>,
        $EventCall_FrameSettings_FRAME_CONFIG<FrameGlLayer> {

    @Override
    public synchronized void add(Object rawObject) {
        final FrameGlLayer object = (FrameGlLayer) rawObject;
        super.add(object);
        // The edit mode is replayed first, so onMenuStateChanged is queued before setImageRect for
        // a layer added late.
        if (initStates[EditorShowState_EDIT_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onMenuStateChanged();
                }
            });
        }
        // Image rect and stage size both end in setImageRect with the whole show state. One queued
        // call covers either flag, and if both are set the layer still gets a single call.
        if (initStates[EditorShowState_IMAGE_RECT] || initStates[EditorShowState_CHANGE_SIZE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.setImageRect(getEditorShowState());
                }
            });
        }
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE_MainThread(FrameGlLayer object) {
        object.onMenuStateChanged();
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT(FrameGlLayer object) {
        // Passes the show state itself rather than its image rect, so rect changes and size
        // changes reach the layer through the same method.
        object.setImageRect(getEditorShowState());
    }

    @Override
    public void $callEvent_EditorShowState_CHANGE_SIZE(FrameGlLayer object) {
        object.setImageRect(getEditorShowState());
    }

    /**
     * Crop rect, frame scale, revert and config have no replay in add(). A layer added after them
     * hears of them only at their next event.
     */
    @Override
    public void $callEvent_TransformSettings_CROP_RECT(FrameGlLayer object) {
        object.onCropSettingsChanged();
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_SCALE(FrameGlLayer object) {
        // A change of frame scale and a revert of the frame settings take the same path, so a
        // revert refreshes the layer as a scale change does.
        object.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_FrameSettings_STATE_REVERTED(FrameGlLayer object) {
        object.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_CONFIG(FrameGlLayer object) {
        // A new frame config goes to its own method, kept apart from the scale and revert path.
        object.onConfigChangeEvent();
    }
}
