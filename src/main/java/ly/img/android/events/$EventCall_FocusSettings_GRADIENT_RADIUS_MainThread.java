/*
 * Groups a one-callback interface with a static EventCall constant whose override calls that
 * callback on the accessor, passing the object unmodified.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FocusSettings_GRADIENT_RADIUS_MainThread<T> {
    EventCall<$EventCall_FocusSettings_GRADIENT_RADIUS_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_FocusSettings_GRADIENT_RADIUS_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_FocusSettings_GRADIENT_RADIUS_MainThread<Object> accessor, Object object) {
            // The accessor receives the exact reference given, with no null check or copy.
            accessor.$callEvent_FocusSettings_GRADIENT_RADIUS_MainThread(object);
        }
    };

    void $callEvent_FocusSettings_GRADIENT_RADIUS_MainThread(T object);
}
