/*
 * Pairs the SAVE_CLICKED callback with one EventCall constant whose override simply delegates to
 * it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_SAVE_CLICKED<T> {
    EventCall<$EventCall_EditorMenuState_SAVE_CLICKED<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_SAVE_CLICKED<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_SAVE_CLICKED<Object> accessor, Object object) {
            // No cast or null check: the object is forwarded exactly as received.
            accessor.$callEvent_EditorMenuState_SAVE_CLICKED(object);
        }
    };

    void $callEvent_EditorMenuState_SAVE_CLICKED(T object);
}
