/*
 * Pairs a generic callback with an EventCall adapter constant. Its callEvent calls the accessor's
 * callback exactly once with the same object and throws NullPointerException when the accessor is
 * null.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread<T> {
    EventCall<$EventCall_LayerListSettings_BRING_TO_FRONT_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_LayerListSettings_BRING_TO_FRONT_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_LayerListSettings_BRING_TO_FRONT_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_LayerListSettings_BRING_TO_FRONT_MainThread(object);
        }
    };

    void $callEvent_LayerListSettings_BRING_TO_FRONT_MainThread(T object);
}
