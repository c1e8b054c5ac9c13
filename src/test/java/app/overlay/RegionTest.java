package app.overlay;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;

import org.junit.Test;

public class RegionTest {

    @Test
    public void readsBackTheTextItWrites() {
        Region copy = new Region(new Region("hot", new Rectangle(1, 2, 3, 4)).toString());

        assertEquals("hot", copy.getName());
        assertEquals(new Rectangle(1, 2, 3, 4), copy.getBounds());
    }
}
