/*
 * Checks LayerListSettings: the built-in layers it assembles when it is bound to a handler, the
 * events that selecting, reordering and removing fire, the forms of background colour it accepts,
 * and a parcel round trip. In the round trip, singleton layers travel as references that are
 * resolved against the handler the restored list is bound to. Tests that use RecordingStateHandler
 * drain the earlier events with take() before acting, so each assertion compares only the events
 * of one call, in firing order.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.LayerListSettings.LayerSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.RecordingStateHandler;
import ly.img.android.sdk.models.state.manager.StateHandler;

import static ly.img.android.sdk.models.state.LayerListSettings.Event.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LayerListSettingsTest {

    /**
     * Reduces a layer list to its entries' classes, so that order and types compare as a single
     * list.
     */
    private static List<Class<?>> classesOf(List<LayerSettings> list) {
        List<Class<?>> classes = new ArrayList<>();
        for (LayerSettings layerSettings : list) {
            classes.add(layerSettings.getClass());
        }
        return classes;
    }

    @Test
    public void bindAssemblesTheBuiltInLayersInOrder() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        // Asking the handler for the model binds it, and binding fills the list.
        List<LayerSettings> list = handler.getStateModel(LayerListSettings.class).getLayerSettingsList();

        assertEquals(Arrays.<Class<?>>asList(PictureLayerSettings.class, FocusLayerSettings.class, OverlaySettings.class,
                FrameSettings.class, BrushLayerSettings.class, TransformSettings.class), classesOf(list));
        // The entries at indexes 2 to 5 are the handler's own models, the same instances, not
        // copies.
        assertSame(handler.getStateModel(OverlaySettings.class), list.get(2));
        assertSame(handler.getStateModel(FrameSettings.class), list.get(3));
        assertSame(handler.getStateModel(BrushLayerSettings.class), list.get(4));
        assertSame(handler.getStateModel(TransformSettings.class), list.get(5));
    }

    @Test
    public void listChangesFireTheirEventsAndBindAddedStickers() {
        RecordingStateHandler handler = new RecordingStateHandler();
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);
        // Index 2 is the overlay, going by the order checked in the first test.
        LayerSettings overlay = layers.getLayerSettingsList().get(2);
        ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(new ImageStickerConfig(1));
        // This discards the events fired while the models were created.
        handler.take();

        layers.addLayer(sticker);
        assertEquals(Arrays.<Enum<?>>asList(ADD_LAYER, LAYER_LIST), handler.take());
        // The sticker was bound when added, so its own events fire now.
        assertSame(handler, sticker.getStateHandler());

        // Selecting puts the sticker into edit mode, and its EDIT_MODE fires before
        // SELECTED_LAYER.
        layers.setSelected(sticker);
        assertTrue(sticker.isInEditMode());
        assertEquals(Arrays.<Enum<?>>asList(ImageStickerLayerSettings.Event.EDIT_MODE, SELECTED_LAYER), handler.take());
        // Selecting the layer that is already selected fires nothing.
        layers.setSelected(sticker);
        assertTrue(handler.take().isEmpty());

        // Bringing a layer to the front moves it to the end of the list.
        layers.bringLayerToFront(overlay);
        assertEquals(Arrays.<Enum<?>>asList(BRING_TO_FRONT, LAYER_LIST), handler.take());
        assertSame(overlay, layers.getLayerSettingsList().get(layers.getLayerSettingsList().size() - 1));
        // The overlay is already last, so only BRING_TO_FRONT fires and LAYER_LIST does not.
        layers.bringLayerToFront(overlay);
        assertEquals(Arrays.<Enum<?>>asList(BRING_TO_FRONT), handler.take());

        // Removing the selected sticker also ends its edit mode and clears the selection, and the
        // events fire in the order asserted below.
        layers.removeLayer(sticker);
        assertFalse(sticker.isInEditMode());
        assertNull(layers.getSelected());
        assertEquals(Arrays.<Enum<?>>asList(REMOVE_LAYER, ImageStickerLayerSettings.Event.EDIT_MODE, SELECTED_LAYER, LAYER_LIST),
                handler.take());
        assertFalse(layers.getLayerSettingsList().contains(sticker));
    }

    @Test
    public void backgroundColourTakesIntOrThreeOrFourFloatsOnly() {
        RecordingStateHandler handler = new RecordingStateHandler();
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);
        handler.take();

        // In 0x80FF0080, red FF gives 1, green 00 gives 0 and blue 80 gives 128/255. The top byte
        // does not show, and alpha reads 1.
        layers.setBackgroundRGBColor(0x80FF0080);
        assertArrayEquals(new float[]{1, 0, 128 / 255f, 1}, layers.getBackgroundColor(), 1e-6f);
        // The fourth value, 0, comes back as 1, so alpha is not taken from the input.
        layers.setBackgroundRGBColor(new float[]{.25f, .5f, .75f, 0f});
        assertArrayEquals(new float[]{.25f, .5f, .75f, 1}, layers.getBackgroundColor(), 0);
        assertEquals(Arrays.<Enum<?>>asList(BACKGROUND_COLOR, BACKGROUND_COLOR), handler.take());

        // Lengths 2 and 5 throw IllegalArgumentException, and nothing is fired before the throw.
        for (float[] wrong : new float[][]{{1, 1}, {1, 1, 1, 1, 1}}) {
            try {
                layers.setBackgroundRGBColor(wrong);
                fail("length " + wrong.length + " accepted");
            } catch (IllegalArgumentException expected) {
                assertTrue(handler.take().isEmpty());
            }
        }
    }

    @Test
    public void parcelRoundTripRestoresEachLayerOnceWithSingletonsThroughStaticReferences() {
        StateHandler handler = new StateHandler(RuntimeEnvironment.getApplication());
        LayerListSettings layers = handler.getStateModel(LayerListSettings.class);
        layers.setBackgroundRGBColor(new float[]{.1f, .2f, .3f});
        layers.addLayer(new ImageStickerLayerSettings(new ImageStickerConfig(1)));

        Parcel parcel = Parcel.obtain();
        // The parcel is rewound to position 0 so the read starts at what was written.
        parcel.writeParcelable(layers, 0);
        parcel.setDataPosition(0);
        LayerListSettings restored = parcel.readParcelable(LayerListSettings.class.getClassLoader());
        parcel.recycle();

        // Picture and focus layers are made again on bind; the other singletons are references.
        List<LayerSettings> list = restored.getLayerSettingsList();
        // The four references stand for overlay, frame, brush and transform. Picture and focus are
        // left out until bind, and the sticker is parcelled in full.
        Class<?> reference = LayerListSettings.StaticLayerReferance.class;
        assertEquals(Arrays.<Class<?>>asList(reference, reference, reference, reference, ImageStickerLayerSettings.class),
                classesOf(list));
        assertArrayEquals(new float[]{.1f, .2f, .3f, 1}, restored.getBackgroundColor(), 0);

        StateHandler other = new StateHandler(RuntimeEnvironment.getApplication());
        // Binding to the other handler swaps the references for that handler's models and makes
        // picture and focus again. The list fetched earlier changes in place, from five entries to
        // seven.
        other.restoreStateModel(restored);
        assertSame(restored, other.getStateModel(LayerListSettings.class));
        assertEquals(Arrays.<Class<?>>asList(PictureLayerSettings.class, FocusLayerSettings.class, OverlaySettings.class,
                FrameSettings.class, BrushLayerSettings.class, TransformSettings.class, ImageStickerLayerSettings.class), classesOf(list));
        assertSame(other.getStateModel(OverlaySettings.class), list.get(2));
        assertSame(other.getStateModel(FrameSettings.class), list.get(3));
        assertSame(other.getStateModel(BrushLayerSettings.class), list.get(4));
        assertSame(other.getStateModel(TransformSettings.class), list.get(5));
        // The brush belongs to the new handler, not to the handler that wrote the parcel.
        assertNotSame(handler.getStateModel(BrushLayerSettings.class), list.get(4));
    }
}
