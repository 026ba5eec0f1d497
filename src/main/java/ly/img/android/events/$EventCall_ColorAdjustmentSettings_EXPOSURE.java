/*
 * Pairs the EXPOSURE callback with a shared EventCall constant whose override simply delegates to
 * it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_EXPOSURE<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_EXPOSURE<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_EXPOSURE<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_EXPOSURE<Object> accessor, Object object) {
            // A null accessor throws NullPointerException here; a null object passes through.
            accessor.$callEvent_ColorAdjustmentSettings_EXPOSURE(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_EXPOSURE(T object);
}
