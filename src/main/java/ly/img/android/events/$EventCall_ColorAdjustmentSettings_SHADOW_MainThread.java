/*
 * Gives SHADOW a second, suffixed callback and an EventCall constant whose callEvent delegates to
 * it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_SHADOW_MainThread<T> {
    EventCall<$EventCall_ColorAdjustmentSettings_SHADOW_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_SHADOW_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_SHADOW_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_SHADOW_MainThread(object);
        }
    };

    /**
     * Named apart from the plain SHADOW method, so a class may implement both interfaces.
     */
    void $callEvent_ColorAdjustmentSettings_SHADOW_MainThread(T object);
}
