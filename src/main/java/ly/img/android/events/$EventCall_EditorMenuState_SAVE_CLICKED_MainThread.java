/*
 * Gives SAVE_CLICKED a separately named callback and an EventCall constant that dispatches each
 * payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_SAVE_CLICKED_MainThread<T> {
    /**
     * Implicitly public static final, so this dispatcher exists once for all implementers.
     */
    EventCall<$EventCall_EditorMenuState_SAVE_CLICKED_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_SAVE_CLICKED_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_SAVE_CLICKED_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorMenuState_SAVE_CLICKED_MainThread(object);
        }
    };

    void $callEvent_EditorMenuState_SAVE_CLICKED_MainThread(T object);
}
