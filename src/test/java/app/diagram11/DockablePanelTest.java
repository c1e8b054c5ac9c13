package app.diagram11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

public class DockablePanelTest {

    /** Showing a panel docks its frame at the bottom once it is activated; hiding closes it again. */
    @Test
    public void showDocksSouthAndHideCloses() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame window = new JFrame();
            final DefaultDockingManager dm = new DefaultDockingManager(window, window.getContentPane());
            DockableFrame frame = new DockableFrame("Message");
            frame.getContext().setInitMode(DockContext.STATE_HIDDEN);
            dm.addFrame(frame);
            window.setSize(400, 300);
            window.setVisible(true);
            DockablePanel panel = new DockablePanel("Message", frame) {
                protected DockingManager getDockingManager() {
                    return dm;
                }
            };

            panel.show();
            assertFalse(dm.getContextOf("Message").isHidden());
            assertEquals(DockContext.DOCK_SIDE_SOUTH, dm.getContextOf("Message").getCurrentDockSide());
            assertNull(DockablePanel.activePanel);
            assertTrue(frame.isShowing());

            panel.hide();
            assertTrue(dm.getContextOf("Message").isHidden());
            window.dispose();
        });
    }
}
