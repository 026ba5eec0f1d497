/*
 * Pairs the TransformSettings_ASPECT callback with a shared EventCall constant that forwards an
 * event object to it.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_TransformSettings_ASPECT<T> {
    /**
     * Being an interface field, it is implicitly static and final: one dispatcher for all
     * implementers.
     */
    EventCall<$EventCall_TransformSettings_ASPECT<Object>> CALL_INTERFACE = new EventCall<$EventCall_TransformSettings_ASPECT<Object>>() {
        @Override
        protected void callEvent($EventCall_TransformSettings_ASPECT<Object> accessor, Object object) {
            accessor.$callEvent_TransformSettings_ASPECT(object);
        }
    };

    void $callEvent_TransformSettings_ASPECT(T object);
}
