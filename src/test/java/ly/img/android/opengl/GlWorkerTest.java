/*
 * GlWorker: the first action waits until the worker is inited, then binds the shared context to
 * a pbuffer once; later actions reuse it.
 */
package ly.img.android.opengl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs GlWorker against a fake EGL that logs its calls. The test can then check the order of
 * context creation, pbuffer binding and queued actions.
 */
@RunWith(RobolectricTestRunner.class)
public class GlWorkerTest {

    // A renderer's EGL (the platform's one needs a GPU driver even to load); contexts stay null.
    static class FakeEgl implements EGL10 {
        /**
         * Written from the worker's side and read by the test thread, hence a copy-on-write list.
         */
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * A single surface instance, so eglMakeCurrent can tell by identity whether the pbuffer is
         * bound for both draw and read.
         */
        final EGLSurface surface = new EGLSurface() {
        };

        /**
         * Logs the attribute array it receives. Returns null, so the worker holds a null context.
         */
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) {
            log.add("eglCreateContext " + Arrays.toString(a));
            return null;
        }

        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) {
            log.add("eglCreatePbufferSurface");
            return surface;
        }

        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
            // Appends " pbuffer" only when both draw and read are the fake surface.
            log.add("eglMakeCurrent" + (draw == surface && read == surface ? " pbuffer" : ""));
            return true;
        }

        /**
         * The remaining methods only complete the interface and return false, null or 0.
         */
        public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int s, int[] n) { return false; }
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return false; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int r) { return null; }
        public EGLDisplay eglGetDisplay(Object d) { return null; }
        public int eglGetError() { return 0; }
        public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
        public String eglQueryString(EGLDisplay d, int n) { return null; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
        public boolean eglReleaseThread() { return false; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglTerminate(EGLDisplay d) { return false; }
        public boolean eglWaitGL() { return false; }
        public boolean eglWaitNative(int e, Object b) { return false; }
    }

    @Test
    public void bindsTheSharedContextOnceBeforeTheFirstAction() throws Exception {
        final FakeEgl egl = new FakeEgl();
        // One count for each action. It reaches zero only when both have run.
        final CountDownLatch done = new CountDownLatch(2);
        GlWorker worker = new GlWorker();
        for (final String action : new String[]{"first action", "second action"}) {
            worker.sendAction(1, 0, new Runnable() {
                @Override
                public void run() {
                    egl.log.add(action);
                    done.countDown();
                }
            });
        }
        // Waits up to 5 seconds for GlWorker.needGlWorkerInit to turn true. The first action must
        // not have run before init.
        long end = System.currentTimeMillis() + 5000;
        while (!GlWorker.needGlWorkerInit && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertFalse(egl.log.contains("first action"));

        // The last argument, 2, appears as the middle entry of the attribute array logged by
        // eglCreateContext.
        worker.init(egl, null, new EGLDisplay() {
        }, new EGLConfig() {
        }, 2);
        // Both actions must finish within 5 seconds after init.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Exact order: one context, one pbuffer surface and one bind of that pbuffer, then the
        // actions in the order they were sent. A second bind before the second action would break
        // the match.
        assertEquals(Arrays.asList("eglCreateContext [12440, 2, 12344]", "eglCreatePbufferSurface",
                "eglMakeCurrent pbuffer", "first action", "second action"), egl.log);
        // kill ends the worker after the check.
        worker.kill();
    }
}
