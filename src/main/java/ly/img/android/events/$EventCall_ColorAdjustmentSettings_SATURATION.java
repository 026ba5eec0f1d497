/*
 * Pairs the SATURATION callback with a shared EventCall constant whose override hands its object
 * to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_SATURATION<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_SATURATION<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_SATURATION<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_SATURATION<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_SATURATION(object);
        }
    };

    /**
     * T is viewed as Object by CALL_INTERFACE, so the payload type is unchecked there.
     */
    void $callEvent_ColorAdjustmentSettings_SATURATION(T object);
}
