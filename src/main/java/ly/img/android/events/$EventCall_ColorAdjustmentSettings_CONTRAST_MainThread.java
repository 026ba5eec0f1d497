/*
 * Gives the CONTRAST event a second, suffixed callback and an EventCall constant that dispatches a
 * payload to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_CONTRAST_MainThread<T> {
    /**
     * Implicitly public static final, so this anonymous EventCall exists once for all
     * implementers.
     */
    EventCall<$EventCall_ColorAdjustmentSettings_CONTRAST_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_CONTRAST_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_CONTRAST_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_CONTRAST_MainThread(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_CONTRAST_MainThread(T object);
}
