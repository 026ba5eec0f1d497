/*
 * Pairs the ProgressState_PREVIEW_BUSY callback with a shared EventCall constant that forwards an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_PREVIEW_BUSY<T> {
    EventCall<$EventCall_ProgressState_PREVIEW_BUSY<Object>> CALL_INTERFACE = new EventCall<$EventCall_ProgressState_PREVIEW_BUSY<Object>>() {
        @Override
        protected void callEvent($EventCall_ProgressState_PREVIEW_BUSY<Object> accessor, Object object) {
            // Passes the object through as received, with no filtering or conversion in this
            // dispatcher.
            accessor.$callEvent_ProgressState_PREVIEW_BUSY(object);
        }
    };

    void $callEvent_ProgressState_PREVIEW_BUSY(T object);
}
