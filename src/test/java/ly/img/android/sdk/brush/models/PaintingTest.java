/*
 * Tests of Painting: its own save state for reverting.
 */
package ly.img.android.sdk.brush.models;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaintingTest {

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
