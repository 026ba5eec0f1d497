/*
 * Pairs the ProgressState_EXPORT_FINISH callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_EXPORT_FINISH<T> {
    EventCall<$EventCall_ProgressState_EXPORT_FINISH<Object>> CALL_INTERFACE = new EventCall<$EventCall_ProgressState_EXPORT_FINISH<Object>>() {
        @Override
        protected void callEvent($EventCall_ProgressState_EXPORT_FINISH<Object> accessor, Object object) {
            // Hands the object straight to the accessor's callback, with no filtering or
            // conversion.
            accessor.$callEvent_ProgressState_EXPORT_FINISH(object);
        }
    };

    void $callEvent_ProgressState_EXPORT_FINISH(T object);
}
