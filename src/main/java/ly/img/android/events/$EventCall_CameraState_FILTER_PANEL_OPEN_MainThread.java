/*
 * Pairs $callEvent_CameraState_FILTER_PANEL_OPEN_MainThread with its own shared EventCall, which
 * forwards the dispatched object to that method, apart from the plain FILTER_PANEL_OPEN interface.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_CameraState_FILTER_PANEL_OPEN_MainThread<T> {
    EventCall<$EventCall_CameraState_FILTER_PANEL_OPEN_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_CameraState_FILTER_PANEL_OPEN_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_CameraState_FILTER_PANEL_OPEN_MainThread<Object> accessor, Object object) {
            // The object goes through as is, and anything the accessor method throws propagates
            // out of this override.
            accessor.$callEvent_CameraState_FILTER_PANEL_OPEN_MainThread(object);
        }
    };

    void $callEvent_CameraState_FILTER_PANEL_OPEN_MainThread(T object);
}
