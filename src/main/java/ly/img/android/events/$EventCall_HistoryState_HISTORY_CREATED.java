/*
 * Exposes the $callEvent_HistoryState_HISTORY_CREATED callback alongside a shared EventCall
 * constant, which forwards its object argument to that callback on the accessor and returns
 * nothing.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_HISTORY_CREATED<T> {
    EventCall<$EventCall_HistoryState_HISTORY_CREATED<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_HISTORY_CREATED<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_HISTORY_CREATED<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_HISTORY_CREATED(object);
        }
    };

    void $callEvent_HistoryState_HISTORY_CREATED(T object);
}
