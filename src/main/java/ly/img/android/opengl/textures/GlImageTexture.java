/*
 * A texture filled from a Bitmap.
 */
package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.support.annotation.WorkerThread;

@WorkerThread
public class GlImageTexture extends GlTexture {

    public GlImageTexture() {
        super(GLES20.GL_TEXTURE_2D);
    }

    /**
     * Uploads the bitmap; the texture takes its size.
     */
    public void setBitmap(Bitmap bitmap) {
        bindTexture(0);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        textureWidth = bitmap.getWidth();
        textureHeight = bitmap.getHeight();
        onTextureChanged();
    }
}
