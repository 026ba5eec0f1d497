/*
 * Single-method callback for the ORIENTATION event, with a static EventCall whose callEvent
 * forwards the event object to the accessor it is given.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ORIENTATION<T> {
    EventCall<$EventCall_TransformSettings_ORIENTATION<Object>> CALL_INTERFACE = new EventCall<$EventCall_TransformSettings_ORIENTATION<Object>>() {
        @Override
        protected void callEvent($EventCall_TransformSettings_ORIENTATION<Object> accessor, Object object) {
            accessor.$callEvent_TransformSettings_ORIENTATION(object);
        }
    };

    void $callEvent_TransformSettings_ORIENTATION(T object);
}
