/*
 * Declares a single-argument callback and CALL_INTERFACE, an EventCall whose callEvent relays the
 * object to the accessor's callback. The relay adds no null handling, so a null accessor throws
 * NullPointerException.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread<T> {
    EventCall<$EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_CURRENT_STATE_UPDATED_MainThread(object);
        }
    };

    void $callEvent_HistoryState_CURRENT_STATE_UPDATED_MainThread(T object);
}
