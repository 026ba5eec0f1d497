/*
 * The strokes painted with the brush: a list of chunks (a brush and the points it went through),
 * parcelable and revertible as a whole.
 */
package ly.img.android.sdk.brush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.sdk.models.state.manager.Settings;

public class Painting implements Parcelable, Settings.RevertibleInterface {

    private final PaintingChunkList paintChunks = new PaintingChunkList();

    public Painting() {
    }

    protected Painting(Parcel in) {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            paintChunks.add(new PaintChunk(new Brush(in), in.createFloatArray()));
        }
    }

    /**
     * @return the chunk list; lock it while reading or changing it from more than one thread
     */
    @NonNull
    public PaintingChunkList getPaintChunks() {
        return paintChunks;
    }

    @Override
    public Object createSaveState() {
        paintChunks.lock();
        try {
            return new ArrayList<>(paintChunks);
        } finally {
            paintChunks.unlock();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void revertState(Object saveState) {
        paintChunks.lock();
        try {
            paintChunks.clear();
            if (saveState != null) {
                paintChunks.addAll((ArrayList<PaintChunk>) saveState);
            }
        } finally {
            paintChunks.unlock();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        paintChunks.lock();
        try {
            dest.writeInt(paintChunks.size());
            for (PaintChunk chunk : paintChunks) {
                chunk.brush.writeToParcel(dest);
                dest.writeFloatArray(chunk.points);
            }
        } finally {
            paintChunks.unlock();
        }
    }

    public static final Creator<Painting> CREATOR = new Creator<Painting>() {
        @Override
        public Painting createFromParcel(Parcel source) {
            return new Painting(source);
        }

        @Override
        public Painting[] newArray(int size) {
            return new Painting[size];
        }
    };

    /**
     * One stroke: the brush and the points (x0, y0, x1, y1, ...) it was drawn through. Not
     * changed after it is made.
     */
    public static class PaintChunk {
        public final Brush brush;
        public final float[] points;

        public PaintChunk(@NonNull Brush brush, @NonNull float[] points) {
            this.brush = brush;
            this.points = points;
        }
    }

    /**
     * The list of strokes with a lock for access from more than one thread.
     */
    public static class PaintingChunkList extends ArrayList<PaintChunk> {
        private final ReentrantLock lock = new ReentrantLock();

        public void lock() {
            lock.lock();
        }

        public void unlock() {
            lock.unlock();
        }
    }
}
