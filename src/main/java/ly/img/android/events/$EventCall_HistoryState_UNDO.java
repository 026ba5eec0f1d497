/*
 * Holds the UNDO callback and a constant EventCall whose callEvent hands the received object to
 * $callEvent_HistoryState_UNDO on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_UNDO<T> {
    EventCall<$EventCall_HistoryState_UNDO<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_UNDO<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_UNDO<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_UNDO(object);
        }
    };

    void $callEvent_HistoryState_UNDO(T object);
}
