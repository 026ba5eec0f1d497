/*
 * Holds a one-argument callback and a constant EventCall adapter. The adapter sees the accessor as
 * taking Object, so an implementer with a narrower T throws ClassCastException when handed an
 * object of a different type.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FrameSettings_FRAME_CONFIG_MainThread<T> {
    EventCall<$EventCall_FrameSettings_FRAME_CONFIG_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_FrameSettings_FRAME_CONFIG_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_FrameSettings_FRAME_CONFIG_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_FrameSettings_FRAME_CONFIG_MainThread(object);
        }
    };

    void $callEvent_FrameSettings_FRAME_CONFIG_MainThread(T object);
}
