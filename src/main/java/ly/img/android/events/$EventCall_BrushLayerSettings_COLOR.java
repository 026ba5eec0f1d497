/*
 * Pairs the method $callEvent_BrushLayerSettings_COLOR with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_BrushLayerSettings_COLOR<T> {
    /**
     * As an interface field, the constant is implicitly public, static and final, so one instance
     * serves every caller.
     */
    EventCall<$EventCall_BrushLayerSettings_COLOR<Object>> CALL_INTERFACE = new EventCall<$EventCall_BrushLayerSettings_COLOR<Object>>() {
        @Override
        protected void callEvent($EventCall_BrushLayerSettings_COLOR<Object> accessor, Object object) {
            // The object passes through unchanged, with no cast or null check.
            accessor.$callEvent_BrushLayerSettings_COLOR(object);
        }
    };

    void $callEvent_BrushLayerSettings_COLOR(T object);
}
