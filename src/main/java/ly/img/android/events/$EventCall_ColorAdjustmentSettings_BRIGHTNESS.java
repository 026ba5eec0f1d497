/*
 * Pairs the BRIGHTNESS callback with a shared EventCall constant that forwards a payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_BRIGHTNESS<T> {
    /**
     * Interface fields are implicitly static final, so all implementers share this instance.
     */
    EventCall<$EventCall_ColorAdjustmentSettings_BRIGHTNESS<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_BRIGHTNESS<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_BRIGHTNESS<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_BRIGHTNESS(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_BRIGHTNESS(T object);
}
