/*
 * Binds a DockablePanel for a named frame to the main window, fetching the window's docking
 * manager on every call instead of holding one.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

class PanelFrameBinding extends DockablePanel {
    final MainWindow frame2;

    PanelFrameBinding(MainWindow frame3, String frameName, DockableFrame anchorFrame) {
        super(frameName, anchorFrame);
        this.frame2 = frame3;
    }

    @Override
    protected DockingManager getDockingManager() {
        return this.frame2.getDockingManager();
    }
}
