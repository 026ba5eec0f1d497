/*
 * Pairs the method $callEvent_CameraSettings_OUTPUT_PATH with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraSettings_OUTPUT_PATH<T> {
    EventCall<$EventCall_CameraSettings_OUTPUT_PATH<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraSettings_OUTPUT_PATH<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraSettings_OUTPUT_PATH<Object> accessor, Object object) {
            // The object passes through unchanged, with no cast or null check.
            accessor.$callEvent_CameraSettings_OUTPUT_PATH(object);
        }
    };

    void $callEvent_CameraSettings_OUTPUT_PATH(T object);
}
