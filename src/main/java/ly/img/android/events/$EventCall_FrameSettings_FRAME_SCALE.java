/*
 * Lets EventCall dispatch to implementers of $callEvent_FrameSettings_FRAME_SCALE: the
 * CALL_INTERFACE constant overrides callEvent to forward its object argument to that method, with
 * no filtering or conversion.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_FrameSettings_FRAME_SCALE<T> {
    EventCall<$EventCall_FrameSettings_FRAME_SCALE<Object>> CALL_INTERFACE = new EventCall<$EventCall_FrameSettings_FRAME_SCALE<Object>>() {
        @Override
        protected void callEvent($EventCall_FrameSettings_FRAME_SCALE<Object> accessor, Object object) {
            accessor.$callEvent_FrameSettings_FRAME_SCALE(object);
        }
    };

    void $callEvent_FrameSettings_FRAME_SCALE(T object);
}
