package app.demo2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.split.SplitPanel;

public class RegionStackFrameTest {

    @Test
    public void opensWithItsRegionAndStacksANewOne() throws Exception {
        RegionStackFrame frame = new RegionStackFrame();
        try {
            SplitPanel first = frame.topRegion;
            assertTrue(first.isShowing());
            SwingUtilities.invokeAndWait(frame::addRegion);
            assertSame(first, frame.topRegion.getTopComponent());
        } finally {
            frame.dispose();
        }
    }
}
