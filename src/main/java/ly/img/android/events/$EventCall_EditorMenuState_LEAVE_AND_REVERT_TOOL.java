/*
 * Pairs the LEAVE_AND_REVERT_TOOL callback with a shared EventCall constant that passes its object
 * straight through.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL<T> {
    /**
     * Interface fields are implicitly static final, so every implementer shares this instance.
     */
    EventCall<$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL<Object> accessor, Object object) {
            accessor.$callEvent_EditorMenuState_LEAVE_AND_REVERT_TOOL(object);
        }
    };

    void $callEvent_EditorMenuState_LEAVE_AND_REVERT_TOOL(T object);
}
