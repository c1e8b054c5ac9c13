/*
 * Ties a DockablePanel for a named frame to the main window, so its docking manager is fetched
 * from the window on every call rather than stored.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

class FrameBarBinding extends DockablePanel {
    final MainWindow frame3;

    FrameBarBinding(MainWindow frame4, String frameName, DockableFrame anchorFrame) {
        super(frameName, anchorFrame);
        this.frame3 = frame4;
    }

    @Override
    protected DockingManager getDockingManager() {
        return this.frame3.getDockingManager();
    }
}
