/*
 * Base of the renderers a GLSurfaceView drives: set it as the view's renderer and as its EGL
 * context factory. It keeps the EGL objects of its context, installs a GlObject context on its GL
 * thread (GL work posted from elsewhere runs before the next frame) and, when GlWorker raises
 * needGlWorkerInit, inits the shared GlWorker with its own EGL, so the worker shares its textures.
 */
package ly.img.android.sdk.renderer;

import android.opengl.GLSurfaceView;
import android.support.annotation.WorkerThread;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import ly.img.android.opengl.GlThreadRunner;
import ly.img.android.opengl.GlWorker;
import ly.img.android.opengl.canvas.GlObject;

public abstract class GlRenderer implements GLSurfaceView.Renderer, GLSurfaceView.EGLContextFactory, GlThreadRunner {

    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int GL_CONTEXT_VERSION = 2;

    private static final GlWorker glWorker = new GlWorker();

    private final ConcurrentLinkedQueue<Runnable> glQueue = new ConcurrentLinkedQueue<>();
    private volatile Thread glThread;

    private EGL10 egl;
    private EGLDisplay eglDisplay;
    private EGLConfig eglConfig;
    private EGLContext eglContext;

    /**
     * @return the worker that shares the GL context of the renderer that inits it
     */
    public static GlWorker getGlWorker() {
        return glWorker;
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        this.egl = egl;
        this.eglDisplay = display;
        this.eglConfig = config;
        eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, GL_CONTEXT_VERSION, EGL10.EGL_NONE});
        return eglContext;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        GlObject.destroyGlContext();
        egl.eglDestroyContext(display, context);
        glThread = null;
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glThread = Thread.currentThread();
        GlObject.createGlContext(this);
        onSurfaceCreated(config);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        onSurfaceChanged(width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (GlWorker.needGlWorkerInit && egl != null) {
            glWorker.init(egl, eglContext, eglDisplay, eglConfig, GL_CONTEXT_VERSION);
            // Cleared after init: the waiting worker raises the flag until init is done.
            GlWorker.needGlWorkerInit = false;
        }
        Runnable runnable;
        while ((runnable = glQueue.poll()) != null) {
            runnable.run();
        }
        onDrawFrame();
    }

    @Override
    public void runWithGlContext(Runnable runnable) {
        if (Thread.currentThread() == glThread) {
            runnable.run();
        } else {
            glQueue.add(runnable);
        }
    }

    @WorkerThread
    public abstract void onSurfaceCreated(EGLConfig config);

    @WorkerThread
    public abstract void onSurfaceChanged(int width, int height);

    @WorkerThread
    public abstract void onDrawFrame();
}
