/*
 * Callback for the HORIZONTAL_FLIP event: implementers supply one method, and the static
 * CALL_INTERFACE delivers an event object by invoking that method on a given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_HORIZONTAL_FLIP<T> {
    EventCall<$EventCall_TransformSettings_HORIZONTAL_FLIP<Object>> CALL_INTERFACE = new EventCall<$EventCall_TransformSettings_HORIZONTAL_FLIP<Object>>() {
        @Override
        protected void callEvent($EventCall_TransformSettings_HORIZONTAL_FLIP<Object> accessor, Object object) {
            accessor.$callEvent_TransformSettings_HORIZONTAL_FLIP(object);
        }
    };

    void $callEvent_TransformSettings_HORIZONTAL_FLIP(T object);
}
