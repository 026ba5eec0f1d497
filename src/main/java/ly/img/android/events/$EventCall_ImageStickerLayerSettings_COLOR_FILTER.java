/*
 * Lets EventCall reach implementers of the COLOR_FILTER callback: the CALL_INTERFACE constant
 * overrides callEvent to invoke $callEvent_ImageStickerLayerSettings_COLOR_FILTER with the object,
 * leaving its meaning to the implementer.
 */
package ly.img.android.events;

import ly.img.android.sdk.models.EventCall;

public interface $EventCall_ImageStickerLayerSettings_COLOR_FILTER<T> {
    EventCall<$EventCall_ImageStickerLayerSettings_COLOR_FILTER<Object>> CALL_INTERFACE = new EventCall<$EventCall_ImageStickerLayerSettings_COLOR_FILTER<Object>>() {
        @Override
        protected void callEvent($EventCall_ImageStickerLayerSettings_COLOR_FILTER<Object> accessor, Object object) {
            accessor.$callEvent_ImageStickerLayerSettings_COLOR_FILTER(object);
        }
    };

    void $callEvent_ImageStickerLayerSettings_COLOR_FILTER(T object);
}
