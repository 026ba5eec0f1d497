/*
 * Pairs $callEvent_BrushLayerSettings_COLOR_MainThread with its own shared EventCall, which
 * forwards the dispatched object to that method, apart from the plain COLOR interface.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_BrushLayerSettings_COLOR_MainThread<T> {
    /**
     * This is a separate type from the COLOR constant, so it only takes accessors that implement
     * this interface.
     */
    EventCall<$EventCall_BrushLayerSettings_COLOR_MainThread<Object>> CALL_INTERFACE = new EventCall<$EventCall_BrushLayerSettings_COLOR_MainThread<Object>>() {
        @Override
        protected void callEvent($EventCall_BrushLayerSettings_COLOR_MainThread<Object> accessor, Object object) {
            accessor.$callEvent_BrushLayerSettings_COLOR_MainThread(object);
        }
    };

    void $callEvent_BrushLayerSettings_COLOR_MainThread(T object);
}
