/*
 * Declares a listener whose single method accepts a T, and a static EventCall constant that
 * forwards objects to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_CHANGE_SIZE<T> {
    EventCall<$EventCall_EditorShowState_CHANGE_SIZE<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_CHANGE_SIZE<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_CHANGE_SIZE<Object> accessor, Object object) {
            // Forwarding is direct: no null check, cast or copy happens here.
            accessor.$callEvent_EditorShowState_CHANGE_SIZE(object);
        }
    };

    void $callEvent_EditorShowState_CHANGE_SIZE(T object);
}
