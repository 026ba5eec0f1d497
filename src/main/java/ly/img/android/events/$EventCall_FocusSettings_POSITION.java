/*
 * Declares a listener with one generic callback and a constant EventCall relaying objects to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_POSITION<T> {
    EventCall<$EventCall_FocusSettings_POSITION<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_POSITION<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_POSITION<Object> accessor, Object object) {
            // The object passes through unchanged, null included, with no checks.
            accessor.$callEvent_FocusSettings_POSITION(object);
        }
    };

    void $callEvent_FocusSettings_POSITION(T object);
}
