/*
 * Hands a new image rect to a TextGlLayer on the main thread; add() replays it when it was set
 * before the layer registered.
 */
package ly.img.android.sdk.layer;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $TextGlLayer_EventAccessor extends $EventSet implements
        $EventCall_EditorShowState_IMAGE_RECT_MainThread<TextGlLayer> {

    @Override
    public synchronized void add(Object rawObject) {
        final TextGlLayer object = (TextGlLayer) rawObject;
        super.add(object);
        if (initStates[EditorShowState_IMAGE_RECT]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    $callEvent_EditorShowState_IMAGE_RECT_MainThread(object);
                }
            });
        }
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(TextGlLayer object) {
        object.setImageRect(getEditorShowState().getImageRect());
    }
}
