/*
 * Declares a single-method listener with a T parameter and a shared EventCall dispatching objects
 * to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_INTENSITY<T> {
    EventCall<$EventCall_FocusSettings_INTENSITY<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_INTENSITY<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_INTENSITY<Object> accessor, Object object) {
            accessor.$callEvent_FocusSettings_INTENSITY(object);
        }
    };

    /**
     * The event identifier in the name keeps it distinct among many implemented interfaces.
     */
    void $callEvent_FocusSettings_INTENSITY(T object);
}
