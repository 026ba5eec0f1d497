/*
 * Pairs the CLARITY callback with one EventCall constant whose callEvent forwards its object
 * argument to that callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_CLARITY<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_CLARITY<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_CLARITY<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_CLARITY<Object> accessor, Object object) {
            // The object goes through unchanged, with no cast or null check.
            accessor.$callEvent_ColorAdjustmentSettings_CLARITY(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_CLARITY(T object);
}
