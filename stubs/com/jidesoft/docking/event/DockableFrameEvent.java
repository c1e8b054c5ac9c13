// Stand-in for the commercial JIDE docking's DockableFrameEvent (no registry serves it): tells a
// listener that a DockableFrame was shown, hidden, activated or deactivated.
package com.jidesoft.docking.event;

import com.jidesoft.docking.DockableFrame;

import java.awt.AWTEvent;

public class DockableFrameEvent extends AWTEvent {

    public static final int DOCKABLE_FRAME_SHOWN = AWTEvent.RESERVED_ID_MAX + 5001;
    public static final int DOCKABLE_FRAME_HIDDEN = DOCKABLE_FRAME_SHOWN + 1;
    public static final int DOCKABLE_FRAME_ACTIVATED = DOCKABLE_FRAME_SHOWN + 2;
    public static final int DOCKABLE_FRAME_DEACTIVATED = DOCKABLE_FRAME_SHOWN + 3;
    public static final int DOCKABLE_FRAME_ADDED = DOCKABLE_FRAME_SHOWN + 4;
    public static final int DOCKABLE_FRAME_REMOVED = DOCKABLE_FRAME_SHOWN + 5;

    public DockableFrameEvent(DockableFrame source, int id) {
        super(source, id);
    }

    public DockableFrame getDockableFrame() {
        return (DockableFrame) getSource();
    }
}
