/*
 * Pairs the ProgressState_PREVIEW_IDLE callback with a shared EventCall constant that delivers an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ProgressState_PREVIEW_IDLE<T> {
    /**
     * Being an interface field, it is implicitly static and final: one dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_ProgressState_PREVIEW_IDLE<Object>> CALL_INTERFACE = new EventCall<$EventCall_ProgressState_PREVIEW_IDLE<Object>>() {
        @Override
        protected void callEvent($EventCall_ProgressState_PREVIEW_IDLE<Object> accessor, Object object) {
            accessor.$callEvent_ProgressState_PREVIEW_IDLE(object);
        }
    };

    void $callEvent_ProgressState_PREVIEW_IDLE(T object);
}
