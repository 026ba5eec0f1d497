/*
 * Pairs the method $callEvent_BrushLayerSettings_SIZE with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_BrushLayerSettings_SIZE<T> {
    EventCall<$EventCall_BrushLayerSettings_SIZE<Object>> CALL_INTERFACE = new EventCall<$EventCall_BrushLayerSettings_SIZE<Object>>() {
        @Override
        protected void callEvent($EventCall_BrushLayerSettings_SIZE<Object> accessor, Object object) {
            // The object passes through unchanged, with no cast or null check.
            accessor.$callEvent_BrushLayerSettings_SIZE(object);
        }
    };

    void $callEvent_BrushLayerSettings_SIZE(T object);
}
