/*
 * Tracks GL resources per thread so they are freed on the thread that created them.
 * createGlContext, called on a GL thread, installs a set for that thread together with a
 * GlThreadRunner, and every GlObject built afterwards on that thread joins the set. release runs
 * onRelease at most once per registered object. It is called directly on the GL thread, or posted
 * there through the runner by markAsUnused and finalize. destroyGlContext, or a repeated
 * createGlContext, releases everything still registered. The set also stores a display viewport
 * that other code reapplies through resetToDisplayViewPort.
 */
package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.support.annotation.AnyThread;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.HashMap;

import ly.img.android.opengl.GlThreadRunner;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.utils.WeakCallSet;

/**
 * This is a simple base model for opengl objects
 *
 */
@WorkerThread
public abstract class GlObject {

    /**
     * Contains the call set with all known glObjects
     */
    private static HashMap<Thread, GlObjectCallSet> glThreadObjects = new HashMap<>();

    /**
     * The Thread object is a identifier for the default open gl contexture
     * That this class works correct that the {@code glContext} need to match the current default opengl context
     */
    private Thread glContext;

    /**
     * Default constructor
     */
    @WorkerThread
    public GlObject() {
        // The creating thread identifies the context; objects made on a thread without a prior
        // createGlContext are not registered, so onRelease is never called for them.
        glContext = Thread.currentThread();

        GlObjectCallSet glObjects = glThreadObjects.get(glContext);
        if (glObjects != null) {
            glObjects.add(this);
        }
    }

    @WorkerThread
    public synchronized static void createGlContext(GlThreadRunner glThreadRunner) {
        // Replacing an existing set for this thread releases every object it still holds through
        // the old runner, then clears it, which also drops that runner. The old set stays mapped
        // while its objects release, since each object's release looks its set up by thread.
        GlObjectCallSet oldCallSet = glThreadObjects.get(Thread.currentThread());
        if (oldCallSet != null) {
            oldCallSet.release();
            oldCallSet.clear();
        }
        glThreadObjects.put(Thread.currentThread(), new GlObjectCallSet(glThreadRunner));
    }

    /**
     * Stored per thread and applied at once; on a thread without a set the call does nothing and
     * no viewport is set.
     */
    public static void setDisplayViewPort(int x, int y, int width, int height) {
        GlObjectCallSet callSet = glThreadObjects.get(Thread.currentThread());
        if (callSet != null) {
            callSet.setDisplayViewPort(x, y, width, height);
        }

    }

    /**
     * Reapplies the last stored viewport, which is 0, 0, 0, 0 until setDisplayViewPort has been
     * called on this thread.
     */
    public static void resetToDisplayViewPort() {
        GlObjectCallSet callSet = glThreadObjects.get(Thread.currentThread());
        if (callSet != null) {
            callSet.resetViewPort();
        }
    }

    @WorkerThread
    public synchronized static void destroyGlContext() {
        Thread context = Thread.currentThread();
        // Only the calling thread's set is released and removed; objects created on other threads
        // stay registered.
        GlObjectCallSet oldCallSet = glThreadObjects.get(context);
        if (oldCallSet != null) {
            oldCallSet.release();
            oldCallSet.clear();

            glThreadObjects.remove(context);
        }
    }

    @CallSuper
    @Override
    @AnyThread
    protected void finalize() throws Throwable {
        super.finalize();

        // Finalization runs on the garbage collector's finalizer thread, where this object's GL
        // context is not current, so release is handed to the runner of the creating thread.
        GlObjectCallSet glObjects = glContext != null ? glThreadObjects.get(glContext) : null;
        if (glObjects == null) {
            // maybe this opengl context is destroyed
            return;
        }
        glObjects.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    /**
     * Release this model for release every opengl link and stops other working
     */
    @WorkerThread
    public final void release() {
        GlObjectCallSet glObjects = glContext != null ? glThreadObjects.get(glContext) : null;
        if (glObjects != null) {
            // remove returns false for an object already taken out of the set, so onRelease never
            // runs twice for the same object.
            if (glObjects.remove(this)) {
                // only release objects that are still registered
                onRelease();
            }
            // With the thread link cleared, later calls to release, markAsUnused or finalize find
            // no set and return without doing anything.
            glContext = null;

        }
    }

    /**
     * release the opengl memory within the opengl context of this object
     */
    @WorkerThread
    @AnyThread
    public final void markAsUnused() {
        // May be called from any thread; the release itself is queued on the object's GL thread
        // through the runner.
        GlObjectCallSet glObjects = glContext != null ? glThreadObjects.get(glContext) : null;
        if (glObjects == null) {
            // maybe this opengl context is destroyed
            return;
        }
        glObjects.runWithGlContext(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });

    }

    /**
     * the abstract release block
     */
    @CallSuper
    protected abstract void onRelease();

    /**
     * This CallSet contains the known GlObjects of a gl thread
     */
    private static class GlObjectCallSet extends WeakCallSet<GlObject> {
        /**
         * Each set belongs to one thread and posts GL work through this runner until clear drops
         * it.
         */
        public GlObjectCallSet(@NonNull GlThreadRunner glThreadRunner) {
            this.glThreadRunner = glThreadRunner;
        }

        private GlThreadRunner glThreadRunner;

        public void runWithGlContext(Runnable runnable) {
            glThreadRunner.runWithGlContext(runnable);
        }

        private void release() {
            // Runs at once on the GL thread that createGlContext and destroyGlContext are called
            // on, before clear, and calls each registered object's own release, which removes it
            // from this set and invokes onRelease.
            for (GlObject glObject : this) {
                glObject.release();
            }
        }

        @Override
        public synchronized void clear() {
            super.clear();
            // After this the set can no longer post work, so it must not receive further
            // runWithGlContext or release calls.
            glThreadRunner = null;
        }

        private int displayX = 0;
        private int displayY = 0;
        private int displayWidth = 0;
        private int displayHeight = 0;

        /**
         * The viewport fields start at zero; this stores the new values and applies them
         * immediately.
         */
        private void setDisplayViewPort(int x, int y, int width, int height) {
            displayX = x;
            displayY = y;
            displayWidth = width;
            displayHeight = height;
            resetViewPort();
        }

        private void resetViewPort() {
            GLES20.glViewport(displayX, displayY, displayWidth, displayHeight);
        }
    }

    /**
     * Simple the scissor test for positive rectangle and non rotating crops
     */
    private static RectF glCropRect = new RectF();
    private static Matrix flipCropRangeMatrix = new Matrix();

    /**
     * Simple and primitive way to scissor a view to the pixel edges
     *
     * @param crop        the crop region of the object
     * @param stageWidth  the size range
     * @param stageHeight the size range
     */
    @WorkerThread
    private static void setEnableScissor(MultiRect crop, int stageWidth, int stageHeight) {
        glCropRect.set(crop);

        flipCropRangeMatrix.reset();
        flipCropRangeMatrix.setScale(1, -1, stageWidth / 2f, stageHeight / 2f);

        flipCropRangeMatrix.mapRect(glCropRect);

        glCropRect.top = glCropRect.top < 0 ? 0 : glCropRect.top;
        glCropRect.left = glCropRect.left < 0 ? 0 : glCropRect.left;
        glCropRect.right = glCropRect.right > stageWidth ? stageWidth : glCropRect.right;
        glCropRect.bottom = glCropRect.bottom > stageHeight ? stageHeight : glCropRect.bottom;

        GLES20.glScissor(Math.round(glCropRect.left), Math.round(glCropRect.top),
                Math.round(glCropRect.width()), Math.round(glCropRect.height()));
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
    }
}
