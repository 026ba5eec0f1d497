/*
 * Gives EventCall a typed way to reach implementers: CALL_INTERFACE, one instance shared through
 * the interface, invokes $callEvent_FrameSettings_FRAME_CONFIG on the accessor with the object it
 * received.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FrameSettings_FRAME_CONFIG<T> {
    EventCall<$EventCall_FrameSettings_FRAME_CONFIG<Object>> CALL_INTERFACE = new EventCall<$EventCall_FrameSettings_FRAME_CONFIG<Object>>() {
        @Override
        protected void callEvent($EventCall_FrameSettings_FRAME_CONFIG<Object> accessor, Object object) {
            accessor.$callEvent_FrameSettings_FRAME_CONFIG(object);
        }
    };

    void $callEvent_FrameSettings_FRAME_CONFIG(T object);
}
