/*
 * A texture drawn with an Android Canvas: lockCanvas hands out a Canvas over a Bitmap of the
 * texture's size, unlock ends the drawing, and the next bind on the GL thread uploads it. The
 * lock keeps a half-drawn bitmap from being uploaded.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.support.annotation.AnyThread;
import android.support.annotation.Nullable;

import java.util.concurrent.locks.ReentrantLock;

public class GlCanvasTexture extends GlTexture {

    private final ReentrantLock bitmapLock = new ReentrantLock();
    private Bitmap bitmap;
    private volatile boolean needUpload = false;

    public GlCanvasTexture(int width, int height) {
        super(GLES20.GL_TEXTURE_2D);
        setSize(width, height);
    }

    @AnyThread
    public void setSize(int width, int height) {
        bitmapLock.lock();
        try {
            if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                textureWidth = width;
                textureHeight = height;
                needUpload = true;
            }
        } finally {
            bitmapLock.unlock();
        }
    }

    /**
     * Starts drawing; must be followed by unlock on the same thread.
     *
     * @return the canvas, or null if there is no bitmap to draw on.
     */
    @AnyThread
    @Nullable
    public Canvas lockCanvas() {
        bitmapLock.lock();
        if (bitmap == null) {
            bitmapLock.unlock();
            return null;
        }
        return new Canvas(bitmap);
    }

    @AnyThread
    public void unlock() {
        needUpload = true;
        bitmapLock.unlock();
    }

    /**
     * Uploads the drawn bitmap first if it changed and no drawing is in progress.
     */
    @Override
    public void bindTexture(int unit) {
        super.bindTexture(unit);
        if (needUpload && bitmapLock.tryLock()) {
            try {
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                needUpload = false;
                onTextureChanged();
            } finally {
                bitmapLock.unlock();
            }
        }
    }
}
