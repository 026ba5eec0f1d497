/*
 * Callback for the ROTATION event: a single method to implement and a static EventCall that calls
 * it on a given accessor with the event object.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ROTATION<T> {
    EventCall<$EventCall_TransformSettings_ROTATION<Object>> CALL_INTERFACE = new EventCall<$EventCall_TransformSettings_ROTATION<Object>>() {
        @Override
        protected void callEvent($EventCall_TransformSettings_ROTATION<Object> accessor, Object object) {
            accessor.$callEvent_TransformSettings_ROTATION(object);
        }
    };

    void $callEvent_TransformSettings_ROTATION(T object);
}
