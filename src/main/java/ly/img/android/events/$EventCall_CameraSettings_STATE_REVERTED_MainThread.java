/*
 * Pairs $callEvent_CameraSettings_STATE_REVERTED_MainThread with its own shared EventCall, which
 * forwards the dispatched object to that method, apart from the plain STATE_REVERTED interface.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraSettings_STATE_REVERTED_MainThread<T> {
    /**
     * This is a separate type from the CameraSettings STATE_REVERTED constant, so it only takes
     * accessors that implement this interface.
     */
    EventCall<$EventCall_CameraSettings_STATE_REVERTED_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraSettings_STATE_REVERTED_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraSettings_STATE_REVERTED_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_CameraSettings_STATE_REVERTED_MainThread(object);
        }
    };

    void $callEvent_CameraSettings_STATE_REVERTED_MainThread(T object);
}
