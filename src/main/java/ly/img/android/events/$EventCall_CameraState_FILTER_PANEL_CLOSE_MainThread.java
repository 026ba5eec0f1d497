/*
 * Pairs $callEvent_CameraState_FILTER_PANEL_CLOSE_MainThread with its own shared EventCall, which
 * forwards the dispatched object to that method, apart from the plain FILTER_PANEL_CLOSE
 * interface.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread<T> {
    /**
     * This is a separate type from the FILTER_PANEL_CLOSE constant, so it only takes accessors
     * that implement this interface.
     */
    EventCall<$EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_CameraState_FILTER_PANEL_CLOSE_MainThread(object);
        }
    };

    void $callEvent_CameraState_FILTER_PANEL_CLOSE_MainThread(T object);
}
