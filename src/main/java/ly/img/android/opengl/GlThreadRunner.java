/*
 * Something that owns a GL thread and can run work on it; GlObject posts releases through it.
 */
package ly.img.android.opengl;

public interface GlThreadRunner {
    /**
     * Runs the runnable on the GL thread: at once when called there, otherwise queued.
     */
    void runWithGlContext(Runnable runnable);
}
