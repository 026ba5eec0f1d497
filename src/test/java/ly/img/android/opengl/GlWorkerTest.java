/*
 * GlWorker: the first action waits for a renderer to init the worker, then binds a context shared
 * with the renderer's one; later actions reuse it.
 */
package ly.img.android.opengl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
import javax.microedition.khronos.opengles.GL;

import ly.img.android.sdk.renderer.GlRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlWorkerTest {

    static class FakeContext extends EGLContext {
        @Override
        public GL getGL() {
            return null;
        }
    }

    @Test
    public void bindsASharedContextOnceBeforeTheFirstAction() throws Exception {
        final List<String> log = new CopyOnWriteArrayList<>();
        final List<Object> sharedWith = new CopyOnWriteArrayList<>();
        final EGLContext rendererContext = new FakeContext();
        EGL10 egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                log.add(method.getName());
                if (method.getName().equals("eglCreateContext")) {
                    sharedWith.add(args[2]);
                    return sharedWith.size() == 1 ? rendererContext : new FakeContext();
                }
                return method.getReturnType() == EGLSurface.class ? new EGLSurface() {
                } : method.getReturnType() == boolean.class ? true : null;
            }
        });
        GlRenderer renderer = new GlRenderer() {
            @Override
            public void onSurfaceCreated(EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }

            @Override
            public void onDrawFrame() {
            }
        };
        renderer.createContext(egl, new EGLDisplay() {
        }, new EGLConfig() {
        });

        final CountDownLatch done = new CountDownLatch(2);
        GlWorker worker = GlRenderer.getGlWorker();
        for (final String action : new String[]{"first action", "second action"}) {
            worker.sendAction(1, 0, new Runnable() {
                @Override
                public void run() {
                    log.add(action);
                    done.countDown();
                }
            });
        }
        long end = System.currentTimeMillis() + 5000;
        while (!GlWorker.needGlWorkerInit && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertFalse(log.contains("first action"));

        renderer.onDrawFrame(null);
        assertTrue(done.await(5, TimeUnit.SECONDS));

        assertEquals(Arrays.asList("eglCreateContext", "eglCreateContext", "eglCreatePbufferSurface",
                "eglMakeCurrent", "first action", "second action"), log);
        assertSame(rendererContext, sharedWith.get(1));
    }
}
