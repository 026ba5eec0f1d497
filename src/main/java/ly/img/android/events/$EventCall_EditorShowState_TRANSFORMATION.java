/*
 * Provides a generic listener with one method and a constant EventCall that dispatches an object
 * to it on a given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_TRANSFORMATION<T> {
    EventCall<$EventCall_EditorShowState_TRANSFORMATION<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_TRANSFORMATION<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_TRANSFORMATION<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_TRANSFORMATION(object);
        }
    };

    /**
     * When T is fixed narrowly by an implementor, the compiler's bridge cast throws
     * ClassCastException for a mismatched object.
     */
    void $callEvent_EditorShowState_TRANSFORMATION(T object);
}
