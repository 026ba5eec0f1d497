/*
 * Binds the SOURCE_IMAGE callback to a shared EventCall constant that delegates each call to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_SOURCE_IMAGE<T> {
    EventCall<$EventCall_EditorLoadSettings_SOURCE_IMAGE<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorLoadSettings_SOURCE_IMAGE<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorLoadSettings_SOURCE_IMAGE<Object> accessor, Object object) {
            // No cast or null check: the object is forwarded exactly as received.
            accessor.$callEvent_EditorLoadSettings_SOURCE_IMAGE(object);
        }
    };

    void $callEvent_EditorLoadSettings_SOURCE_IMAGE(T object);
}
