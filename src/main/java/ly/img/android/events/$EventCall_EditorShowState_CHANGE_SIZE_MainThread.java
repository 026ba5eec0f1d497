/*
 * Groups a one-method generic listener with one shared EventCall whose callEvent passes the
 * received object on to that listener method.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_EditorShowState_CHANGE_SIZE_MainThread<T> {
    EventCall<$EventCall_EditorShowState_CHANGE_SIZE_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_EditorShowState_CHANGE_SIZE_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_EditorShowState_CHANGE_SIZE_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_EditorShowState_CHANGE_SIZE_MainThread(object);
        }
    };

    /**
     * An implementor that binds T to a specific type gets a compiler-made cast, so a mismatched
     * object throws ClassCastException.
     */
    void $callEvent_EditorShowState_CHANGE_SIZE_MainThread(T object);
}
