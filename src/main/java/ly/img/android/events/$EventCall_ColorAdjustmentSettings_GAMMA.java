/*
 * Binds the GAMMA callback to a shared EventCall constant that passes its object argument straight
 * through.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ColorAdjustmentSettings_GAMMA<T> {
    /**
     * Typed with Object, so this one constant serves implementers of any T.
     */
    EventCall<$EventCall_ColorAdjustmentSettings_GAMMA<Object>> CALL_INTERFACE = new EventCall<$EventCall_ColorAdjustmentSettings_GAMMA<Object>>() {
        @Override
        protected void callEvent($EventCall_ColorAdjustmentSettings_GAMMA<Object> accessor, Object object) {
            accessor.$callEvent_ColorAdjustmentSettings_GAMMA(object);
        }
    };

    void $callEvent_ColorAdjustmentSettings_GAMMA(T object);
}
