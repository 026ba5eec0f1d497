/*
 * Tests of Painting: parcel round trip of its strokes, and its own save state for reverting.
 */
package ly.img.android.sdk.brush.models;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaintingTest {

    @Test
    public void parcelRoundTrip() {
        Painting painting = new Painting();
        painting.getPaintChunks().add(new Painting.PaintChunk(new Brush(12f, 0.25f, 0xFF00FF00), new float[]{1, 2, 3, 4}));
        painting.getPaintChunks().add(new Painting.PaintChunk(new Brush(3f, 1f, 0x80FF0000), new float[]{5, 6}));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(painting, 0);
        parcel.setDataPosition(0);
        Painting copy = parcel.readParcelable(Painting.class.getClassLoader());
        parcel.recycle();

        Painting.PaintingChunkList chunks = copy.getPaintChunks();
        assertEquals(2, chunks.size());
        assertEquals(12f, chunks.get(0).brush.getSize(), 0);
        assertEquals(0xFF00FF00, chunks.get(0).brush.getColor());
        assertArrayEquals(new float[]{1, 2, 3, 4}, chunks.get(0).points, 0);
        assertEquals(0x80FF0000, chunks.get(1).brush.getColor());
        assertArrayEquals(new float[]{5, 6}, chunks.get(1).points, 0);
    }

    @Test
    public void revertRestoresTheSavedStrokes() {
        Painting painting = new Painting();
        Painting.PaintChunk first = new Painting.PaintChunk(new Brush(1, 1, 0), new float[]{0, 0});
        painting.getPaintChunks().add(first);
        Object saved = painting.createSaveState();

        painting.getPaintChunks().add(new Painting.PaintChunk(new Brush(2, 1, 0), new float[]{1, 1}));
        painting.revertState(saved);
        assertEquals(1, painting.getPaintChunks().size());
        assertEquals(first, painting.getPaintChunks().get(0));

        // the save state is not changed by reverting, so it can be reverted to again
        painting.getPaintChunks().clear();
        painting.revertState(saved);
        assertEquals(1, painting.getPaintChunks().size());
    }
}
