/*
 * Pairs the method $callEvent_BrushLayerSettings_HARDNESS with a shared EventCall whose callEvent
 * override forwards the dispatched object to that method on the given accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_BrushLayerSettings_HARDNESS<T> {
    EventCall<$EventCall_BrushLayerSettings_HARDNESS<Object>> CALL_INTERFACE = new EventCall<$EventCall_BrushLayerSettings_HARDNESS<Object>>() {
        @Override
        protected void callEvent($EventCall_BrushLayerSettings_HARDNESS<Object> accessor, Object object) {
            accessor.$callEvent_BrushLayerSettings_HARDNESS(object);
        }
    };

    /**
     * CALL_INTERFACE fixes T to Object, so an implementation reached through it receives the raw
     * dispatched object.
     */
    void $callEvent_BrushLayerSettings_HARDNESS(T object);
}
