/*
 * Defines a one-method listener plus a static EventCall that forwards an object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FilterSettings_FILTER<T> {
    EventCall<$EventCall_FilterSettings_FILTER<Object>> CALL_INTERFACE = new EventCall<$EventCall_FilterSettings_FILTER<Object>>() {
        @Override
        protected void callEvent($EventCall_FilterSettings_FILTER<Object> accessor, Object object) {
            accessor.$callEvent_FilterSettings_FILTER(object);
        }
    };

    /**
     * The event identifier in the name avoids clashes across interfaces.
     */
    void $callEvent_FilterSettings_FILTER(T object);
}
