/*
 * Base of the picture layer: a TextureView with its own GL thread. The thread owns an EGL context
 * (drawing into the view's surface once it exists, into a 1x1 pbuffer before) and the GlObject
 * context of everything built on it. render() queues one frame (requests collapse): the stage is
 * taken from the show state, glSetup runs once, then onDrawLayer draws and the frame is shown.
 * Without an EGL display GL calls run without a context.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.TextureView;
import android.view.View;

import ly.img.android.opengl.GlThreadRunner;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;

public abstract class GlGround extends TextureView implements GlThreadRunner, LayerI, TextureView.SurfaceTextureListener {

    private static final int ACTION_RUN = 1;
    private static final int ACTION_DRAW = 2;

    /**
     * The stage size of the frame being drawn, GL thread only.
     */
    protected final Rect stage = new Rect();
    protected EditorShowState showState;
    protected Transformation transformation;

    private final StateHandler stateHandler;
    private GlThread glThread;
    private boolean isGlSetup = false;

    private final ThreadUtils.WorkerThreadRunnable drawTask = new ThreadUtils.WorkerThreadRunnable() {
        @Override
        public void run() {
            drawFrame();
        }
    };

    public GlGround(Context context) {
        super(context);
        stateHandler = StateHandler.findInViewContext(context);
        showState = stateHandler.getStateModel(EditorShowState.class);
        transformation = showState.getTransformation();
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    private synchronized GlThread getGlThread() {
        if (glThread == null) {
            glThread = new GlThread();
        }
        return glThread;
    }

    @Override
    @AnyThread
    public void runWithGlContext(Runnable runnable) {
        GlThread thread = getGlThread();
        if (Thread.currentThread() == thread) {
            runnable.run();
        } else {
            thread.sendAction(ACTION_RUN, 0, runnable);
        }
    }

    /**
     * Queues a frame; a frame still waiting in the queue is replaced.
     */
    @AnyThread
    public void render() {
        getGlThread().replaceTaskOnGroup(ACTION_DRAW, drawTask);
    }

    @WorkerThread
    private void drawFrame() {
        stage.set(showState.getStage());
        if (stage.isEmpty()) {
            return;
        }
        if (!isGlSetup) {
            isGlSetup = true;
            glSetup();
        }
        GlObject.setDisplayViewPort(0, 0, stage.width(), stage.height());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        onDrawLayer();
        ((GlThread) Thread.currentThread()).swapBuffers();
    }

    /**
     * Builds the GL objects; runs once on the GL thread before the first onDrawLayer.
     */
    @WorkerThread
    public abstract void glSetup();

    /**
     * Draws the layer onto the display surface.
     */
    @WorkerThread
    public abstract void onDrawLayer();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToUI(stateHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        onDetachedFromUI(stateHandler);
        super.onDetachedFromWindow();
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
        stateHandler.registerSettingsEventListener(this);
        render();
    }

    /**
     * Releases every GL object of this layer and ends its GL thread; a later render starts anew.
     */
    protected void onDetachedFromUI(StateHandler stateHandler) {
        stateHandler.unregisterSettingsEventListener(this);
        final GlThread thread = getGlThread();
        synchronized (this) {
            glThread = null;
        }
        thread.sendAction(ACTION_RUN, 0, new Runnable() {
            @Override
            public void run() {
                isGlSetup = false;
                GlObject.destroyGlContext();
                thread.releaseEgl();
                thread.kill();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                ((GlThread) Thread.currentThread()).setWindow(surface);
            }
        });
        render();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        render();
    }

    /**
     * The surface is released on the GL thread once the EGL surface on it is gone; after a detach
     * the GL thread is gone already and the view releases it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        synchronized (this) {
            if (glThread == null) {
                return true;
            }
        }
        runWithGlContext(new Runnable() {
            @Override
            public void run() {
                ((GlThread) Thread.currentThread()).setWindow(null);
                surface.release();
            }
        });
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setLayerContainerCallback(LayerView layerView) {
    }

    @Override
    public void setImageRect(@NonNull Rect imageRect) {
    }

    @Override
    public void setTransformation(@NonNull Transformation transformation) {
        this.transformation = transformation;
        render();
    }

    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @Nullable
    @Override
    public Operator generateOperator(@NonNull StateHandler stateHandler) {
        return null;
    }

    @Override
    public boolean releaseOperatorDirtyFlag() {
        return false;
    }

    @Override
    public void onOperatorResult(SourceRequestAnswerI answer) {
    }

    @Nullable
    @Override
    public View getView(Context context) {
        return this;
    }

    /**
     * The GL thread: sets up EGL and the GlObject context before its first action.
     */
    private class GlThread extends ThreadUtils.Worker {
        private boolean started = false;
        private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        private EGLConfig config;
        private EGLContext context = EGL14.EGL_NO_CONTEXT;
        private EGLSurface surface = EGL14.EGL_NO_SURFACE;
        private boolean isWindow = false;

        GlThread() {
            super("GlGround", Thread.NORM_PRIORITY);
        }

        @Override
        protected void doWork(int actionId, int intArg, Object objArg) {
            if (!started) {
                started = true;
                initEgl();
                GlObject.createGlContext(GlGround.this);
            }
            super.doWork(actionId, intArg, objArg);
        }

        private void initEgl() {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                display = EGL14.EGL_NO_DISPLAY;
                return;
            }
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, new int[]{
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_NONE
            }, 0, configs, 0, 1, count, 0);
            config = configs[0];
            context = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            setWindow(null);
        }

        /**
         * Draws into the given surface from now on, or into a 1x1 pbuffer for null.
         */
        private void setWindow(@Nullable SurfaceTexture window) {
            if (display == EGL14.EGL_NO_DISPLAY) {
                return;
            }
            EGLSurface oldSurface = surface;
            if (window != null) {
                surface = EGL14.eglCreateWindowSurface(display, config, window, new int[]{EGL14.EGL_NONE}, 0);
            } else {
                surface = EGL14.eglCreatePbufferSurface(display, config,
                        new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            }
            isWindow = window != null;
            EGL14.eglMakeCurrent(display, surface, surface, context);
            if (oldSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(display, oldSurface);
            }
        }

        private void swapBuffers() {
            if (isWindow) {
                EGL14.eglSwapBuffers(display, surface);
            }
        }

        private void releaseEgl() {
            if (display == EGL14.EGL_NO_DISPLAY) {
                return;
            }
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
            display = EGL14.EGL_NO_DISPLAY;
        }
    }
}
