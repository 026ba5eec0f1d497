/*
 * Declares the ProgressState_EXPORT_START_MainThread listener type and a shared EventCall
 * dispatcher that hands an event object to its single callback.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_EXPORT_START_MainThread<T> {
    /**
     * Implicitly public static final, so this single dispatcher instance serves every implementer
     * of the type.
     */
    EventCall<$EventCall_ProgressState_EXPORT_START_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_ProgressState_EXPORT_START_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_ProgressState_EXPORT_START_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_ProgressState_EXPORT_START_MainThread(object);
        }
    };

    void $callEvent_ProgressState_EXPORT_START_MainThread(T object);
}
