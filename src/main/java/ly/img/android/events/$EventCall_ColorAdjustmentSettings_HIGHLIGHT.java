/*
 * Pairs the HIGHLIGHT callback with one EventCall constant that forwards the object it is given.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_HIGHLIGHT<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_HIGHLIGHT<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_HIGHLIGHT<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_HIGHLIGHT<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_HIGHLIGHT(object);
        }
    };

    /**
     * Implementers receive exactly the object passed to CALL_INTERFACE, with no copy or
     * conversion.
     */
    void $callEvent_ColorAdjustmentSettings_HIGHLIGHT(T object);
}
