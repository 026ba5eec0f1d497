/*
 * Provides a one-callback listener plus a static EventCall that routes an object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_MODE<T> {
    EventCall<$EventCall_FocusSettings_MODE<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_MODE<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_MODE<Object> accessor, Object object) {
            accessor.$callEvent_FocusSettings_MODE(object);
        }
    };

    /**
     * A narrower T leads to a bridge cast that throws ClassCastException on mismatch.
     */
    void $callEvent_FocusSettings_MODE(T object);
}
