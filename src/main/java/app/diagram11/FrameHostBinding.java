/*
 * Adapts the frame toggle to the main window: hide and show go through the window's pane methods,
 * frames are looked up by name in its layout model, and the docking manager is read straight from
 * the window's field rather than through its getter.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

class FrameHostBinding extends DockableFrameToggle {
    final MainWindow frame;

    FrameHostBinding(MainWindow frame2) {
        this.frame = frame2;
    }

    @Override
    protected void hideFrame(String frameName) {
        // the window's hidePane hides the frame
        this.frame.hidePane(frameName);
    }

    @Override
    protected void showFrame(String frameName) {
        // the window's removePane shows and activates the frame
        this.frame.removePane(frameName);
    }

    @Override
    protected DockableFrame findFrame(String frameName) {
        return this.frame.frameLayoutModel.getDockableFrame(frameName);
    }

    @Override
    protected DockingManager getDockingManager() {
        return this.frame.dockingManager;
    }
}
