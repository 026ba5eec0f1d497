/*
 * Pairs the method $callEvent_CameraSettings_CAMERA_ROLL_INTENT with a shared EventCall whose
 * callEvent override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraSettings_CAMERA_ROLL_INTENT<T> {
    EventCall<$EventCall_CameraSettings_CAMERA_ROLL_INTENT<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraSettings_CAMERA_ROLL_INTENT<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraSettings_CAMERA_ROLL_INTENT<Object> accessor, Object object) {
            accessor.$callEvent_CameraSettings_CAMERA_ROLL_INTENT(object);
        }
    };

    /**
     * CALL_INTERFACE fixes T to Object, so an implementation reached through it receives the raw
     * dispatched object.
     */
    void $callEvent_CameraSettings_CAMERA_ROLL_INTENT(T object);
}
