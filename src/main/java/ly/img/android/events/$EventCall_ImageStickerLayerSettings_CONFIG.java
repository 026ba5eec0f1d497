/*
 * Bundles the CONFIG callback with CALL_INTERFACE, an anonymous EventCall subclass whose only work
 * is calling $callEvent_ImageStickerLayerSettings_CONFIG on the accessor with the object it was
 * passed.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ImageStickerLayerSettings_CONFIG<T> {
    EventCall<$EventCall_ImageStickerLayerSettings_CONFIG<Object>> CALL_INTERFACE = new EventCall<$EventCall_ImageStickerLayerSettings_CONFIG<Object>>() {
        @Override
        protected void callEvent($EventCall_ImageStickerLayerSettings_CONFIG<Object> accessor, Object object) {
            accessor.$callEvent_ImageStickerLayerSettings_CONFIG(object);
        }
    };

    void $callEvent_ImageStickerLayerSettings_CONFIG(T object);
}
