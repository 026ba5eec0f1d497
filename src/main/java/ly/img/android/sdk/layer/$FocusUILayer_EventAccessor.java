/*
 * Routes focus-settings and editor-show events to a FocusUILayer on the main thread: focus mode
 * to onFocusModeChanged, intensity to onFocusIntensityChanged, edit mode to onEditorModeChange,
 * a new image rect to setImageRect. add() replays image rect, edit mode and focus mode when they
 * were set before.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_MODE_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Maps four event calls onto the layer, each to one method. add() replays three of them for a late
 * layer, but not intensity.
 */
@Deprecated
public class $FocusUILayer_EventAccessor extends $EventSet implements
        $EventCall_FocusSettings_MODE_MainThread<FocusUILayer>,
        $EventCall_FocusSettings_INTENSITY_MainThread<FocusUILayer>,
        $EventCall_EditorShowState_EDIT_MODE_MainThread<FocusUILayer>,
        $EventCall_EditorShowState_IMAGE_RECT_MainThread<FocusUILayer> {

    @Override
    public synchronized void add(Object rawObject) {
        final FocusUILayer object = (FocusUILayer) rawObject;
        // The layer is registered before any replay is queued.
        super.add(object);
        // The replay goes through the same method as the live event, so the layer gets the image
        // rect the show state holds when the runnable runs, not one saved at add time.
        if (initStates[EditorShowState_IMAGE_RECT]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    $callEvent_EditorShowState_IMAGE_RECT_MainThread(object);
                }
            });
        }
        // Queued after the image rect, so a late layer hears of its rect before the edit mode.
        if (initStates[EditorShowState_EDIT_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onEditorModeChange();
                }
            });
        }
        // Intensity has no replay: a layer added after an intensity change hears of it only at the
        // next intensity event.
        if (initStates[FocusSettings_MODE]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onFocusModeChanged();
                }
            });
        }
    }

    @Override
    public void $callEvent_FocusSettings_MODE_MainThread(FocusUILayer object) {
        object.onFocusModeChanged();
    }

    @Override
    public void $callEvent_FocusSettings_INTENSITY_MainThread(FocusUILayer object) {
        object.onFocusIntensityChanged();
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE_MainThread(FocusUILayer object) {
        object.onEditorModeChange();
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(FocusUILayer object) {
        // The rect is read from getEditorShowState at call time, and the layer's setImageRect
        // receives only that rect, not the whole show state.
        object.setImageRect(getEditorShowState().getImageRect());
    }
}
