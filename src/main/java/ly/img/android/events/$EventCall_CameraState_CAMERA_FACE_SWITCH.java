/*
 * Pairs the method $callEvent_CameraState_CAMERA_FACE_SWITCH with a shared EventCall whose
 * callEvent override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_CAMERA_FACE_SWITCH<T> {
    EventCall<$EventCall_CameraState_CAMERA_FACE_SWITCH<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_CAMERA_FACE_SWITCH<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_CAMERA_FACE_SWITCH<Object> accessor, Object object) {
            // The object passes through unchanged, with no cast or null check.
            accessor.$callEvent_CameraState_CAMERA_FACE_SWITCH(object);
        }
    };

    void $callEvent_CameraState_CAMERA_FACE_SWITCH(T object);
}
