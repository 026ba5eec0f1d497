/*
 * Pairs the method $callEvent_CameraState_IS_READY with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_IS_READY<T> {
    EventCall<$EventCall_CameraState_IS_READY<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_IS_READY<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_IS_READY<Object> accessor, Object object) {
            accessor.$callEvent_CameraState_IS_READY(object);
        }
    };

    /**
     * CALL_INTERFACE fixes T to Object, so an implementation reached through it receives the raw
     * dispatched object.
     */
    void $callEvent_CameraState_IS_READY(T object);
}
