/*
 * Bundles the POSITION callback with CALL_INTERFACE, one static EventCall instance whose callEvent
 * hands the received object to $callEvent_ImageStickerLayerSettings_POSITION on the accessor.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ImageStickerLayerSettings_POSITION<T> {
    EventCall<$EventCall_ImageStickerLayerSettings_POSITION<Object>> CALL_INTERFACE = new EventCall<$EventCall_ImageStickerLayerSettings_POSITION<Object>>() {
        @Override
        protected void callEvent($EventCall_ImageStickerLayerSettings_POSITION<Object> accessor, Object object) {
            accessor.$callEvent_ImageStickerLayerSettings_POSITION(object);
        }
    };

    void $callEvent_ImageStickerLayerSettings_POSITION(T object);
}
