/*
 * Pairs the method $callEvent_CameraState_PICTURE_TAKEN with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method, separate from the PICTURE_TAKE pair.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_PICTURE_TAKEN<T> {
    EventCall<$EventCall_CameraState_PICTURE_TAKEN<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_PICTURE_TAKEN<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_PICTURE_TAKEN<Object> accessor, Object object) {
            accessor.$callEvent_CameraState_PICTURE_TAKEN(object);
        }
    };

    /**
     * CALL_INTERFACE fixes T to Object, so an implementation reached through it receives the raw
     * dispatched object.
     */
    void $callEvent_CameraState_PICTURE_TAKEN(T object);
}
