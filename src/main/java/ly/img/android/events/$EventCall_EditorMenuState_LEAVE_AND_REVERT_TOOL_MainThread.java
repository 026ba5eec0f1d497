/*
 * Holds the suffixed LEAVE_AND_REVERT_TOOL callback and a matching EventCall constant whose
 * callEvent delegates each payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread<T> {
    EventCall<$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread(object);
        }
    };

    /**
     * Its distinct name avoids clashing with the plain LEAVE_AND_REVERT_TOOL method when one class
     * implements both.
     */
    void $callEvent_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread(T object);
}
