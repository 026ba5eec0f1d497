/*
 * Runs queued actions on a worker thread that owns its own EGL context, shared with the render
 * thread's context. The render thread must call init to create that context. The first action this
 * worker processes spins until init has run, raising needGlWorkerInit as a signal while it waits.
 * It then binds the context to a 1x1 pbuffer surface, so GL calls in that action and all later
 * ones see the render thread's shared resources. Binding happens only once per worker, guarded by
 * mustGetContext.
 */
package ly.img.android.opengl;

import android.support.annotation.IntRange;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.Trace;

/**
 * This is a gl worker for call to another thread
 *
 */
public class GlWorker extends ThreadUtils.Worker {

    /**
     * This is a redefinition of the maybe not currently accessible egl definitions
     */
    private static final int
            EGL_CONTEXT_CLIENT_VERSION = 0x3098,
            EGL_TEXTURE_TARGET = 0x3081,
            EGL_TEXTURE_FORMAT = 0x3080,
            EGL_NO_TEXTURE = 0x305C;

    /**
     * This switch signal that texture threads need GL access to init OpenGl
     */
    public static volatile boolean needGlWorkerInit = false;

    /**
     * The init of all work is done
     */
    private volatile boolean glInitDone = false;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig eglConfig;

    /**
     * The default open gl context of this thread
     */
    private EGLContext textureContext;

    /**
     * Tells the thread if he need to request his own opengl surface
     */
    private volatile boolean mustGetContext = true;

    public GlWorker() {
        super("GlWorker", 1);
    }

    /**
     * Initialize the thread with it need context information to access the main render thread data
     *
     * @param egl              the given egl instance
     * @param renderContext    to share
     * @param display          from opengl
     * @param eglConfig        from opengl
     * @param glContextVersion the context client version
     */
    public synchronized void init(EGL10 egl, EGLContext renderContext, EGLDisplay display, EGLConfig eglConfig, int glContextVersion) {
        // Kept for the worker thread, which later builds its pbuffer from the same display and
        // config in eglMakeCurrent.
        this.egl = egl;
        this.display = display;
        this.eglConfig = eglConfig;

        // Passing renderContext as the share context lets this context use the render thread's
        // textures and buffers; the attribute list requests glContextVersion and is closed by
        // EGL_NONE.
        textureContext = egl.eglCreateContext(
                display,
                eglConfig,
                renderContext,
                new int[]{
                        EGL_CONTEXT_CLIENT_VERSION, glContextVersion,
                        EGL10.EGL_NONE
                }
        );
        // Written last so a worker that reads true through this volatile flag also sees egl,
        // display, eglConfig and textureContext as assigned above.
        glInitDone = true;

        Trace.out("glWorker", "init");
    }

    /**
     * request a new egl surface for this thread
     */
    private void eglMakeCurrent() {
        // Runs on the worker thread: a context is made current together with a surface, so a
        // throwaway 1x1 pbuffer serves as both draw and read surface.
        localSurface = egl.eglCreatePbufferSurface(display, eglConfig, PBUFFER_ATTRIBS);
        egl.eglMakeCurrent(display, localSurface, localSurface, textureContext);
    }

    /**
     * One pixel wide and high, not bindable as a texture; the list must end with EGL_NONE.
     */
    private static final int[] PBUFFER_ATTRIBS = {
            EGL10.EGL_WIDTH, 1,
            EGL10.EGL_HEIGHT, 1,
            EGL_TEXTURE_TARGET, EGL_NO_TEXTURE,
            EGL_TEXTURE_FORMAT, EGL_NO_TEXTURE,
            EGL10.EGL_NONE
    };

    /**
     * create a surface for the opengl endpoint
     */
    private EGLSurface localSurface;

    @Override
    public void kill() {
        super.kill();
        // The pbuffer and the shared context were made for this worker alone.
        if (localSurface != null) {
            egl.eglDestroySurface(display, localSurface);
            egl.eglDestroyContext(display, textureContext);
        }
    }

    @Override
    public void sendAction(final @IntRange(from = -2147483647L) int actionId, final int intArg, final Object objArg) {
        // Work is coming force to wait for it.
        idle = false;
        super.sendAction(actionId, intArg, objArg);
    }

    @Override
    protected void doWork(int actionId, int intArg, Object objArg) {
        // Cleared before waiting, so only the first action ever creates the surface and binds the
        // context, and later actions reuse it.
        if (mustGetContext) {
            mustGetContext = false;

            // Do not work before the init is done
            while (!glInitDone) {
                // This waits that the render thread inits this one with the opengl env.
                needGlWorkerInit = true;
            }

            eglMakeCurrent();
        }
        super.doWork(actionId, intArg, objArg);
    }
}
