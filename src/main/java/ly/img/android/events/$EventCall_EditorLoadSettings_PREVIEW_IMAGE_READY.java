/*
 * Pairs the PREVIEW_IMAGE_READY callback with one EventCall constant that forwards the object it
 * is given.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<T> {
    EventCall<$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY<Object> accessor, Object object) {
            accessor.$callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY(object);
        }
    };

    /**
     * Implementers get the very reference handed to CALL_INTERFACE, not a copy.
     */
    void $callEvent_EditorLoadSettings_PREVIEW_IMAGE_READY(T object);
}
