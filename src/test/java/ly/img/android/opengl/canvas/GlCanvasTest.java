/*
 * GL utilities: GlObject releases, the per-thread display viewport, GlClearScissor and GlRect.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import ly.img.android.opengl.GlThreadRunner;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Replaces the GLES20 shadow with RecordingGles20, so the viewport, scissor and disable calls made
 * by the canvas classes are written to one list that the tests compare against expected strings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlCanvasTest.RecordingGles20.class)
public class GlCanvasTest {

    @Implements(GLES20.class)
    public static class RecordingGles20 extends ShadowGLES20 {
        /**
         * Static, so it is shared by every test and thread; a copy-on-write list lets the GL
         * threads add while the test thread reads, and each test clears it before recording.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void glViewport(int x, int y, int width, int height) {
            // Writes "viewport x y width height", the format the expected strings in
            // keepsTheDisplayViewportPerThread use.
            calls.add("viewport " + x + " " + y + " " + width + " " + height);
        }

        @Implementation
        protected static void glScissor(int x, int y, int width, int height) {
            calls.add("scissor " + x + " " + y + " " + width + " " + height);
        }

        @Implementation
        protected static void glDisable(int cap) {
            calls.add("disable " + cap);
        }
    }

    /**
     * A GL thread: runs work in order, at once when asked on the thread itself.
     */
    static class GlThread implements GlThreadRunner, ThreadFactory {
        /**
         * The executor gets its one worker from this object's newThread, which keeps that worker
         * in thread for runWithGlContext to compare against.
         */
        final ExecutorService executor = Executors.newSingleThreadExecutor(this);
        Thread thread;

        @Override
        public Thread newThread(Runnable runnable) {
            // Assigned when the executor starts its worker, which happens on the first submit.
            return thread = new Thread(runnable);
        }

        @Override
        public void runWithGlContext(Runnable runnable) {
            // Work asked for on the GL thread itself runs inline, so it is not queued behind the
            // task that asked for it; before any task has run, thread is null and all work is
            // queued.
            if (Thread.currentThread() == thread) {
                runnable.run();
            } else {
                executor.execute(runnable);
            }
        }

        void run(Runnable runnable) throws Exception {
            // Blocks until the task has finished, so state set on the GL thread is visible
            // afterwards; a task exception or a five-second timeout makes get throw and fails the
            // test.
            executor.submit(runnable).get(5, TimeUnit.SECONDS);
        }
    }

    static class Counted extends GlObject {
        /**
         * Holds the thread of each onRelease call; a list with exactly one entry, gl.thread, shows
         * a single release on the GL thread.
         */
        final List<Thread> releases = new CopyOnWriteArrayList<>();

        @Override
        protected void onRelease() {
            releases.add(Thread.currentThread());
        }
    }

    @Test
    public void releasesEachObjectOnceOnItsGlThread() throws Exception {
        final GlThread gl = new GlThread();
        final Counted[] objects = new Counted[5];
        gl.run(new Runnable() {
            @Override
            public void run() {
                GlObject.createGlContext(gl);
                for (int i = 0; i < 4; i++) {
                    objects[i] = new Counted();
                }
                objects[0].release();
                // A second release must not call onRelease again.
                objects[0].release();
            }
        });
        // Marked from the test thread, yet the assertion expects onRelease on gl.thread; any
        // release queued here runs before the next gl.run task completes, because the single
        // executor keeps them in order.
        objects[1].markAsUnused();
        objects[1].markAsUnused();
        gl.run(new Runnable() {
            @Override
            public void run() {
                // A new context on the same thread releases what the old one still holds.
                GlObject.createGlContext(gl);
                objects[4] = new Counted();
                // Releases objects[4], which was created in the new context.
                GlObject.destroyGlContext();
            }
        });
        // objects[2] and objects[4] are already released, so neither call may add a second entry.
        objects[2].markAsUnused();
        objects[4].release();

        // Checks objects 0 to 4: each was released exactly once, and on gl.thread.
        for (Counted object : objects) {
            assertEquals(Collections.singletonList(gl.thread), object.releases);
        }
        // Built on a thread without context: never registered, never released.
        Counted unregistered = new Counted();
        unregistered.release();
        assertEquals(0, unregistered.releases.size());
    }

    @Test
    public void keepsTheDisplayViewportPerThread() throws Exception {
        final GlThread first = new GlThread();
        final GlThread second = new GlThread();
        RecordingGles20.calls.clear();
        first.run(new Runnable() {
            @Override
            public void run() {
                GlObject.createGlContext(first);
                GlObject.setDisplayViewPort(1, 2, 30, 20);
                GlObject.resetToDisplayViewPort();
            }
        });
        second.run(new Runnable() {
            @Override
            public void run() {
                GlObject.createGlContext(second);
                GlObject.resetToDisplayViewPort();
            }
        });
        // This thread has no context, so nothing is stored or applied.
        GlObject.setDisplayViewPort(5, 5, 5, 5);
        GlObject.resetToDisplayViewPort();

        // setDisplayViewPort applies the viewport immediately and resetToDisplayViewPort applies
        // it again, giving two "1 2 30 20" entries. The second thread's fresh context has the zero
        // viewport. The test thread adds nothing.
        assertEquals(Arrays.asList("viewport 1 2 30 20", "viewport 1 2 30 20", "viewport 0 0 0 0"), RecordingGles20.calls);
    }

    @Test
    public void scissorFlipsClampsAndUnwinds() {
        MultiRect outer = MultiRect.obtain();
        outer.set(-10, 20, 50, 60);
        MultiRect inner = MultiRect.obtain();
        inner.set(80, 150, 130, 190);
        // Both scissors use a 100 x 200 stage; inner runs x 80..130, y 150..190, so its right edge
        // is clamped to 100, giving width 20, and y becomes 200 - 190 = 10.
        GlClearScissor outerScissor = new GlClearScissor(outer, 100, 200);
        GlClearScissor innerScissor = new GlClearScissor(inner, 100, 200);
        RecordingGles20.calls.clear();

        outerScissor.enable();
        innerScissor.enable();
        // Disabling the inner scissor puts back the outer one's box; disabling the outer one then
        // switches the scissor test off.
        innerScissor.disable();
        outerScissor.disable();

        // y runs bottom-up in GL: top 20..60 of a 200 high stage becomes 140..180; left and right
        // are clamped into the stage.
        assertEquals(Arrays.asList(
                "scissor 0 140 50 40",
                "scissor 80 10 20 40",
                "scissor 0 140 50 40",
                "disable " + GLES20.GL_SCISSOR_TEST), RecordingGles20.calls);
    }

    @Test
    public void rectNormalizesShapeAndTexture() {
        GlRect rect = new GlRect();
        MultiRect area = MultiRect.obtain();
        area.set(10, 20, 60, 100);
        Transformation moveRight = new Transformation();
        moveRight.setTranslate(40, 0);

        // The shape is translated by 40 to x 50..100 and given in GL clip space with y up: x =
        // 50/100*2-1 = 0 and 100/100*2-1 = 1, top y = 1-20/200*2 = 0.8, bottom y = 1-100/200*2 =
        // 0.
        rect.setShape(area, moveRight, 100, 200);
        // The texture is given in 0..1 without flipping: x 10/100 = 0.1 and 60/100 = 0.6, y 20/200
        // = 0.1 and 100/200 = 0.5; the corners go left-top, left-bottom, right-top, right-bottom.
        rect.setTexture(area, null, 100, 200);

        assertArrayEquals(new float[]{0, 0.8f, 0, 0, 1, 0.8f, 1, 0}, rect.vertexCords, 1e-5f);
        assertArrayEquals(new float[]{0.1f, 0.1f, 0.1f, 0.5f, 0.6f, 0.1f, 0.6f, 0.5f}, rect.textureCords, 1e-5f);
    }
}
