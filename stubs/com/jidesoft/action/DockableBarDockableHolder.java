// Stand-in for the commercial JIDE action's DockableBarDockableHolder (no registry serves it): a
// window that holds both dockable bars and dockable frames.
package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;

public interface DockableBarDockableHolder {

    DockableBarManager getDockableBarManager();

    DockingManager getDockingManager();
}
