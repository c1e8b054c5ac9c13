// Stand-in for the commercial JIDE action's DefaultDockableBarDockableHolder (no registry serves it):
// a JFrame whose content pane holds the bars around the docked frames and workspace, and whose
// layout persistence saves and restores both.
package com.jidesoft.action;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import javax.swing.JFrame;

public class DefaultDockableBarDockableHolder extends JFrame implements DockableBarDockableHolder {

    private final DockableBarManager dockableBarManager;
    private final DockingManager dockingManager;
    private final LayoutPersistence layoutPersistence;

    public DefaultDockableBarDockableHolder() {
        this("");
    }

    public DefaultDockableBarDockableHolder(String title) {
        super(title);
        dockableBarManager = new DefaultDockableBarManager(this, getContentPane());
        dockingManager = new DefaultDockingManager(this, dockableBarManager.getMainContainer());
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
