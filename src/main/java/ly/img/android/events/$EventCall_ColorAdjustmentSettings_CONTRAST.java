/*
 * Binds the CONTRAST callback to a single EventCall constant that forwards whatever object it
 * receives.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_CONTRAST<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_CONTRAST<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_CONTRAST<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_CONTRAST<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_CONTRAST(object);
        }
    };

    /**
     * CALL_INTERFACE sees T as Object, so no payload type check happens there.
     */
    void $callEvent_ColorAdjustmentSettings_CONTRAST(T object);
}
