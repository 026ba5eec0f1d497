/*
 * Pairs $callEvent_CameraSettings_OUTPUT_PATH_MainThread with its own shared EventCall, which
 * forwards the dispatched object to that method, apart from the plain OUTPUT_PATH interface.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraSettings_OUTPUT_PATH_MainThread<T> {
    EventCall<$EventCall_CameraSettings_OUTPUT_PATH_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraSettings_OUTPUT_PATH_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraSettings_OUTPUT_PATH_MainThread<Object> accessor, Object object) {
            // The object goes through as is, and anything the accessor method throws propagates
            // out of this override.
            accessor.$callEvent_CameraSettings_OUTPUT_PATH_MainThread(object);
        }
    };

    void $callEvent_CameraSettings_OUTPUT_PATH_MainThread(T object);
}
