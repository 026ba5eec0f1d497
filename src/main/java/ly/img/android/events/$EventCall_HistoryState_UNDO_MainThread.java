/*
 * Offers the UNDO main-thread callback and CALL_INTERFACE, an EventCall instance shared through
 * the interface whose override forwards each object to that callback and does nothing more.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_UNDO_MainThread<T> {
    EventCall<$EventCall_HistoryState_UNDO_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_UNDO_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_UNDO_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_UNDO_MainThread(object);
        }
    };

    void $callEvent_HistoryState_UNDO_MainThread(T object);
}
