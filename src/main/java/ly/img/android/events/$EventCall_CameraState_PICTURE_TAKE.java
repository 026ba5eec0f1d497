/*
 * Pairs the method $callEvent_CameraState_PICTURE_TAKE with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_PICTURE_TAKE<T> {
    EventCall<$EventCall_CameraState_PICTURE_TAKE<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_PICTURE_TAKE<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_PICTURE_TAKE<Object> accessor, Object object) {
            // The object passes through unchanged, with no cast or null check.
            accessor.$callEvent_CameraState_PICTURE_TAKE(object);
        }
    };

    void $callEvent_CameraState_PICTURE_TAKE(T object);
}
