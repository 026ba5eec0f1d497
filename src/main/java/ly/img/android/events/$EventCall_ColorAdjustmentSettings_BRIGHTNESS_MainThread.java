/*
 * Same shape as the plain BRIGHTNESS interface, but with a distinctly named callback and its own
 * EventCall constant.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_BRIGHTNESS_MainThread(object);
        }
    };

    /**
     * The _MainThread suffix keeps this method name apart, so one class can implement both
     * interfaces.
     */
    void $callEvent_ColorAdjustmentSettings_BRIGHTNESS_MainThread(T object);
}
