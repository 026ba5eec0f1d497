/*
 * SyncedOperators renders the chosen operators as one batch on the worker and delivers the
 * results in one callback; release waits for a running batch.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Color;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncedOperatorsTest {

    /**
     * Entries come from both the worker thread and the test thread, so a copy-on-write list lets
     * them be added concurrently.
     */
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<Integer, SourceRequestAnswerI> answers = new HashMap<>();
    /**
     * Holds every Recording render until it is counted down, so a test can act while a batch is
     * mid-render. The five-second await keeps a test that never opens the gate from hanging.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    /**
     * Operator stub that logs each lifecycle call and returns a null render result once the gate
     * opens.
     */
    private class Recording extends Operator {
        private final String name;

        Recording(String name) {
            this.name = name;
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
            log.add("render " + name);
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // A null result still becomes an entry in answers, so its id counts in the keySet
            // checks.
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

    /**
     * Queues an empty task in worker group 0 and waits up to five seconds for it to run. The tests
     * use it as the point after which the batch and its callback are expected to have finished.
     */
    private static void awaitWorker() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.getWorker().addTaskToGroup(0, new ThreadUtils.WorkerThreadRunnable() {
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
        // An 8 x 6 red PNG given as the source with a rotation of 90.
        stateHandler.getStateModel(EditorLoadSettings.class).setImageSource(file.getPath(), 90);
        // Brightness -1 is expected to darken every pixel to black.
        stateHandler.getStateModel(ColorAdjustmentSettings.class).setBrightness(-1f);
        // The gate is opened before the batch, so these renders do not wait.
        gate.countDown();

        SyncedOperators synced = new SyncedOperators();
        synced.add(1, new ColorAdjustmentOperation(stateHandler));
        synced.add(2, new Recording("b"));
        synced.add(3, new Recording("c"));
        synced.add(4, new Recording("d"));
        // Only ids 1, 2 and 3 are rendered, so "d" under id 4 is never frozen, rendered or
        // unfrozen.
        synced.renderInSync(callback, false, 1, 2, 3);
        awaitWorker();

        // Only the two Recording operators in the batch write to the log. Both freeze before
        // either renders, their renders may run in either order (hence the set compare), and the
        // two unfreezes come before the single callback.
        assertEquals(Arrays.asList("freeze", "freeze"), log.subList(0, 2));
        assertEquals(new HashSet<>(Arrays.asList("render b", "render c")), new HashSet<>(log.subList(2, 4)));
        assertEquals(Arrays.asList("unfreeze", "unfreeze", "callback"), log.subList(4, log.size()));
        // Id 1 comes from the real ColorAdjustmentOperation, whose result is checked next.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), answers.keySet());
        // The red source, turned upright by its 90 degrees and darkened to black.
        Bitmap adjusted = ((ColorAdjustmentOperation.Result) answers.get(1)).getBitmap();
        // Turning 8 x 6 by 90 degrees gives 6 wide and 8 tall, and the brightness of -1 turns the
        // red pixel black.
        assertEquals(Arrays.asList(6, 8, Color.BLACK), Arrays.asList(adjusted.getWidth(), adjusted.getHeight(), adjusted.getPixel(2, 2)));
    }

    @Test
    public void releaseWaitsForTheRunningBatch() throws Exception {
        SyncedOperators synced = new SyncedOperators();
        synced.add(1, new Recording("a"));
        // No ids are listed; the last test's keys 1 and 2 show that such a batch covers every
        // operator added so far.
        synced.renderInSync(callback, true);
        // Polls until the worker is inside the render and blocked on the gate.
        for (long end = System.currentTimeMillis() + 5000; !log.contains("render a") && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        // release returns while the render still waits, since "batch ends" is logged after it. The
        // log then shows "release a" only after the unfreeze and the callback, so the release
        // itself is held back until the running batch has finished.
        synced.release();
        // The pause gives an early release time to reach the log before the "batch ends" marker.
        Thread.sleep(50);
        log.add("batch ends");
        gate.countDown();
        awaitWorker();
        assertEquals(Arrays.asList("freeze", "render a", "batch ends", "unfreeze", "callback", "release a"), log);
    }

    @Test
    public void anOperatorAddedDuringABatchLeavesTheBatchWhole() throws Exception {
        SyncedOperators synced = new SyncedOperators();
        synced.add(1, new Recording("a"));
        synced.add(2, new Recording("b"));
        synced.renderInSync(callback, true);
        // Waits for three entries (two freezes and a render), so the batch is under way before the
        // third operator is added.
        for (long end = System.currentTimeMillis() + 5000; log.size() < 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        synced.add(3, new Recording("c"));
        gate.countDown();
        awaitWorker();
        // The operator added mid-batch gets no result in that batch's callback.
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), answers.keySet());
    }
}
