/*
 * Declares a listener with one generic method and a shared EventCall that relays an object to that
 * method on an accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_IMAGE_RECT<T> {
    EventCall<$EventCall_EditorShowState_IMAGE_RECT<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_IMAGE_RECT<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_IMAGE_RECT<Object> accessor, Object object) {
            // Null or any other value reaches the accessor exactly as received.
            accessor.$callEvent_EditorShowState_IMAGE_RECT(object);
        }
    };

    void $callEvent_EditorShowState_IMAGE_RECT(T object);
}
