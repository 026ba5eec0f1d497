/*
 * Holds the REDO callback and a constant EventCall whose callEvent forwards the received object to
 * $callEvent_HistoryState_REDO on the accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_REDO<T> {
    EventCall<$EventCall_HistoryState_REDO<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_REDO<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_REDO<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_REDO(object);
        }
    };

    void $callEvent_HistoryState_REDO(T object);
}
