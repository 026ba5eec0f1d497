/*
 * Offers a typed callback and CALL_INTERFACE, an anonymous EventCall subclass whose callEvent
 * passes the object on to $callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED and leaves any
 * interpretation of that object to the implementer.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED<T> {
    EventCall<$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED(object);
        }
    };

    void $callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED(T object);
}
