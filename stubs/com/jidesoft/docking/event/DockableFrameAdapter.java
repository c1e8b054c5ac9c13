// Stand-in for the commercial JIDE docking's DockableFrameAdapter (no registry serves it): a
// DockableFrameListener that does nothing until a method is overridden.
package com.jidesoft.docking.event;

public abstract class DockableFrameAdapter implements DockableFrameListener {

    public void dockableFrameAdded(DockableFrameEvent e) {
    }

    public void dockableFrameRemoved(DockableFrameEvent e) {
    }

    public void dockableFrameShown(DockableFrameEvent e) {
    }

    public void dockableFrameHidden(DockableFrameEvent e) {
    }

    public void dockableFrameActivated(DockableFrameEvent e) {
    }

    public void dockableFrameDeactivated(DockableFrameEvent e) {
    }
}
