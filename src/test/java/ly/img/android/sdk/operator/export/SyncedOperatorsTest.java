/*
 * SyncedOperators renders the chosen operators as one batch on the worker and delivers the
 * results in one callback; release waits for a running batch.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncedOperatorsTest {

    private final List<String> log = new CopyOnWriteArrayList<>();

    private class Recording extends Operator {
        private final String name;
        private final CountDownLatch gate;

        Recording(String name, CountDownLatch gate) {
            this.name = name;
            this.gate = gate;
        }

        @Override
        public void freezeSettings() {
            log.add("freeze");
        }

        @Override
        public void unfreezeSettings() {
            log.add("unfreeze");
        }

        @Override
        public SourceRequestAnswerI renderResultOnWorker(boolean imprecise) {
            log.add(Looper.myLooper() == Looper.getMainLooper() ? "render on main" : "render " + name);
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return null;
        }

        @Override
        public void release() {
            log.add("release " + name);
        }
    }

    private final SyncedOperators.Callback callback = new SyncedOperators.Callback() {
        @Override
        public void onOperatorSyncedResult(ArrayList<SyncedOperators.SyncResult> results) {
            for (SyncedOperators.SyncResult result : results) {
                answers.put(result.getIdentifier(), result.getResult());
            }
            log.add("callback");
        }
    };
    private final Map<Integer, SourceRequestAnswerI> answers = new HashMap<>();

    private static void awaitWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.getWorker().addTaskToGroup(ThreadUtils.generateGroupId("SyncedOperatorsTest"), new ThreadUtils.WorkerThreadRunnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void rendersTheChosenOperatorsInOneFrozenBatch() throws Exception {
        StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication());
        File file = File.createTempFile("source", ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        stateHandler.getStateModel(EditorLoadSettings.class).setImageSource(file.getPath(), 90);
        ColorAdjustmentOperation adjustment = new ColorAdjustmentOperation(stateHandler);
        CountDownLatch open = new CountDownLatch(0);

        SyncedOperators synced = new SyncedOperators();
        synced.add(1, adjustment);
        synced.add(2, new Recording("b", open));
        synced.add(3, new Recording("c", open));
        synced.add(4, new Recording("d", open));
        synced.renderInSync(callback, false, 1, 2, 3);
        awaitWorker();

        assertEquals(Arrays.asList("freeze", "freeze"), log.subList(0, 2));
        assertEquals(new HashSet<>(Arrays.asList("render b", "render c")), new HashSet<>(log.subList(2, 4)));
        assertEquals(Arrays.asList("unfreeze", "unfreeze", "callback"), log.subList(4, 7));
        assertEquals(7, log.size());
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), answers.keySet());
        // The source turned upright by its 90 degrees, unchanged by neutral adjustments.
        Bitmap adjusted = ((ColorAdjustmentOperation.Result) answers.get(1)).getBitmap();
        assertEquals(Arrays.asList(6, 8, Color.RED), Arrays.asList(adjusted.getWidth(), adjusted.getHeight(), adjusted.getPixel(2, 2)));

        // Frozen settings ignore later changes until unfrozen.
        adjustment.freezeSettings();
        stateHandler.getSettingsModel(ColorAdjustmentSettings.class).setBrightness(-1f);
        Bitmap frozen = ((ColorAdjustmentOperation.Result) adjustment.renderResultOnWorker(true)).getBitmap();
        adjustment.unfreezeSettings();
        Bitmap live = ((ColorAdjustmentOperation.Result) adjustment.renderResultOnWorker(true)).getBitmap();
        assertEquals(Arrays.asList(Color.RED, Color.BLACK), Arrays.asList(frozen.getPixel(2, 2), live.getPixel(2, 2)));
    }

    @Test
    public void releaseWaitsForTheRunningBatch() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        SyncedOperators synced = new SyncedOperators();
        synced.add(1, new Recording("a", gate));
        synced.renderInSync(callback, true);
        long end = System.currentTimeMillis() + 5000;
        while (!log.contains("render a") && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        synced.release();
        Thread.sleep(50);
        assertFalse(log.contains("release a"));

        gate.countDown();
        awaitWorker();
        assertEquals(Arrays.asList("freeze", "render a", "unfreeze", "callback", "release a"), log);
    }
}
