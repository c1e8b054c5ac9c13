// Stand-in for the commercial JIDE action's DefaultDialogDockableBarDockableHolder (no registry
// serves it): a panel, to put in a dialog, that holds bars around docked frames and a workspace.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import javax.swing.JRootPane;

public class DefaultDialogDockableBarDockableHolder extends JRootPane implements DockableBarDockableHolder {

    private final DockableBarManager dockableBarManager;
    private final DockingManager dockingManager;
    private final LayoutPersistence layoutPersistence;

    public DefaultDialogDockableBarDockableHolder() {
        dockableBarManager = new DefaultDockableBarManager(null, getContentPane());
        dockingManager = new DefaultDockingManager(null, dockableBarManager.getMainContainer());
        layoutPersistence = new HolderLayout(dockableBarManager, dockingManager);
    }

    public DockableBarManager getDockableBarManager() {
        return dockableBarManager;
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    public LayoutPersistence getLayoutPersistence() {
        return layoutPersistence;
    }
}
