/*
 * Declares a single-method listener with a T parameter and a constant EventCall routing objects to
 * it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FilterSettings_INTENSITY<T> {
    EventCall<$EventCall_FilterSettings_INTENSITY<Object>> CALL_INTERFACE = new EventCall<$EventCall_FilterSettings_INTENSITY<Object>>() {
        @Override
        protected void callEvent($EventCall_FilterSettings_INTENSITY<Object> accessor, Object object) {
            accessor.$callEvent_FilterSettings_INTENSITY(object);
        }
    };

    /**
     * A narrower T triggers a compiler bridge cast, so mismatched payloads throw
     * ClassCastException.
     */
    void $callEvent_FilterSettings_INTENSITY(T object);
}
