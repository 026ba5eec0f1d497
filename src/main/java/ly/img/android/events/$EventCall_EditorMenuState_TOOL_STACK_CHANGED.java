/*
 * Pairs the TOOL_STACK_CHANGED callback with a shared EventCall constant that delegates each call
 * to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_TOOL_STACK_CHANGED<T> {
    EventCall<$EventCall_EditorMenuState_TOOL_STACK_CHANGED<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_TOOL_STACK_CHANGED<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_TOOL_STACK_CHANGED<Object> accessor, Object object) {
            accessor.$callEvent_EditorMenuState_TOOL_STACK_CHANGED(object);
        }
    };

    /**
     * Implementers receive the same reference passed to CALL_INTERFACE, with no copy or
     * conversion.
     */
    void $callEvent_EditorMenuState_TOOL_STACK_CHANGED(T object);
}
