/*
 * Pairs the ColorAdjustmentSettings STATE_REVERTED callback with a shared EventCall constant that
 * forwards a payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_STATE_REVERTED<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_STATE_REVERTED<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_STATE_REVERTED<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_STATE_REVERTED<Object> accessor, Object object) {
            // A null accessor throws NullPointerException here; the object itself passes through
            // unchanged.
            accessor.$callEvent_ColorAdjustmentSettings_STATE_REVERTED(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(T object);
}
