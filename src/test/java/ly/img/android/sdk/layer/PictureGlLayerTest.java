/*
 * PictureGlLayer renders the operator chain on its GL thread once it has an image rect, and
 * renderOffscreen copies the visible image region.
 */
package ly.img.android.sdk.layer;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.PESDK;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PictureGlLayerTest {

    @Test
    public void rendersOnceItHasAnImageAndCopiesTheVisibleRegion() throws Exception {
        PESDK.init(RuntimeEnvironment.getApplication());
        StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
        EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
        // An 80 x 40 image fits a 300 x 100 stage at scale 2.5: 200 x 100, centred.
        showState.setStage(300, 100);
        showState.setImageRect(new Rect(0, 0, 80, 40));
        stateHandler.getStateModel(EditorLoadSettings.class).setImageIsBroken(true);

        final PictureGlLayer layer = new PictureGlLayer(stateHandler, new PictureLayerSettings());
        layer.onAttachedToUI(stateHandler);
        long end = System.currentTimeMillis() + 5000;
        while (!showState.isPreviewReady() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertTrue(showState.isPreviewReady());

        final Bitmap[] snapshot = new Bitmap[1];
        final CountDownLatch done = new CountDownLatch(1);
        layer.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                snapshot[0] = layer.renderOffscreen();
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(200, 100), Arrays.asList(snapshot[0].getWidth(), snapshot[0].getHeight()));
    }
}
