/*
 * Declares the main-thread-named level list callback plus a shared EventCall that calls it.
 * Because the adapter treats the accessor as accepting Object, an implementer with a narrower T
 * throws ClassCastException on an object of another type.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread<T> {
    EventCall<$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread(object);
        }
    };

    void $callEvent_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread(T object);
}
