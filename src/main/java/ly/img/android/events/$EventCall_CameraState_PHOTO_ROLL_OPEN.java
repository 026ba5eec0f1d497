/*
 * Pairs the method $callEvent_CameraState_PHOTO_ROLL_OPEN with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_PHOTO_ROLL_OPEN<T> {
    /**
     * As an interface field, the constant is implicitly public, static and final, so one instance
     * serves every caller.
     */
    EventCall<$EventCall_CameraState_PHOTO_ROLL_OPEN<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_PHOTO_ROLL_OPEN<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_PHOTO_ROLL_OPEN<Object> accessor, Object object) {
            accessor.$callEvent_CameraState_PHOTO_ROLL_OPEN(object);
        }
    };

    void $callEvent_CameraState_PHOTO_ROLL_OPEN(T object);
}
