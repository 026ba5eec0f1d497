/*
 * Pairs the method $callEvent_CameraState_FLASH_MODE with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_FLASH_MODE<T> {
    /**
     * As an interface field, the constant is implicitly public, static and final, so one instance
     * serves every caller.
     */
    EventCall<$EventCall_CameraState_FLASH_MODE<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_FLASH_MODE<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_FLASH_MODE<Object> accessor, Object object) {
            accessor.$callEvent_CameraState_FLASH_MODE(object);
        }
    };

    void $callEvent_CameraState_FLASH_MODE(T object);
}
