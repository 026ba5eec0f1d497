/*
 * Keeps a BrushLayerSettings in step with the editor's show state. When an object is added and the
 * inherited init flag for EDIT_MODE is set, it is synced at once. After that, both the
 * state-reverted and edit-mode events repeat the same sync by passing the current editor show
 * state to onEditModeChanged.
 */
package ly.img.android.sdk.models.state.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;

/**
 * Generated EventSet
 */
@Deprecated
public class $BrushLayerSettings_EventAccessor extends $EventSet
        implements $EventCall_EditorShowState_STATE_REVERTED<BrushLayerSettings>,
        $EventCall_EditorShowState_EDIT_MODE<BrushLayerSettings> {
    @Override
    public synchronized void add(Object rawObject) {
        // The cast comes before super.add, so any other type throws ClassCastException and is
        // never registered.
        BrushLayerSettings object = (BrushLayerSettings) rawObject;
        super.add(object);
        if (initStates[EditorShowState_EDIT_MODE]) {
            object.onEditModeChanged(getEditorShowState());
        }
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(BrushLayerSettings object) {
        object.onEditModeChanged(getEditorShowState());
    }

    @Override
    public void $callEvent_EditorShowState_EDIT_MODE(BrushLayerSettings object) {
        object.onEditModeChanged(getEditorShowState());
    }
}
