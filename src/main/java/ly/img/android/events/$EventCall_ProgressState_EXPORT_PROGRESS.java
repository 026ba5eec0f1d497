/*
 * Pairs the ProgressState_EXPORT_PROGRESS callback with a shared EventCall constant that forwards
 * an event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_EXPORT_PROGRESS<T> {
    /**
     * As an interface field this is implicitly static and final, so one dispatcher serves all
     * implementers.
     */
    EventCall<$EventCall_ProgressState_EXPORT_PROGRESS<Object>> CALL_INTERFACE = new EventCall<$EventCall_ProgressState_EXPORT_PROGRESS<Object>>() {
        @Override
        protected void callEvent($EventCall_ProgressState_EXPORT_PROGRESS<Object> accessor, Object object) {
            accessor.$callEvent_ProgressState_EXPORT_PROGRESS(object);
        }
    };

    void $callEvent_ProgressState_EXPORT_PROGRESS(T object);
}
