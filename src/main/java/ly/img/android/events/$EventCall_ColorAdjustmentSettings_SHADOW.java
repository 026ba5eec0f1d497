/*
 * Binds the SHADOW callback to a single EventCall constant that forwards whatever object it
 * receives.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_SHADOW<T> {
    /**
     * As an interface field it is static and final, shared by every implementer.
     */
    EventCall<$EventCall_ColorAdjustmentSettings_SHADOW<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_SHADOW<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_SHADOW<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_SHADOW(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_SHADOW(T object);
}
