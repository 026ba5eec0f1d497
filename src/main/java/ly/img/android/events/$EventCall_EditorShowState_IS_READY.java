/*
 * Bundles a single-method generic listener with a static EventCall that dispatches an object to
 * it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_IS_READY<T> {
    EventCall<$EventCall_EditorShowState_IS_READY<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_IS_READY<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_IS_READY<Object> accessor, Object object) {
            // The object is passed along unmodified, with no checks added.
            accessor.$callEvent_EditorShowState_IS_READY(object);
        }
    };

    void $callEvent_EditorShowState_IS_READY(T object);
}
