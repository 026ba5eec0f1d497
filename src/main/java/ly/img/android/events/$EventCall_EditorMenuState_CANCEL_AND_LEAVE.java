/*
 * Pairs the CANCEL_AND_LEAVE callback with one EventCall constant that forwards the object it is
 * given.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorMenuState_CANCEL_AND_LEAVE<T> {
    /**
     * Typed with Object, so this one constant serves implementers of any T.
     */
    EventCall<$EventCall_EditorMenuState_CANCEL_AND_LEAVE<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorMenuState_CANCEL_AND_LEAVE<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorMenuState_CANCEL_AND_LEAVE<Object> accessor, Object object) {
            accessor.$callEvent_EditorMenuState_CANCEL_AND_LEAVE(object);
        }
    };

    void $callEvent_EditorMenuState_CANCEL_AND_LEAVE(T object);
}
