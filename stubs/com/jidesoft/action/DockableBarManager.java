// Stand-in for the commercial JIDE action's DockableBarManager (no registry serves it): holds the
// window's DockableBars by key, shows them on their sides, and saves and restores which show as its
// layout.
package com.jidesoft.action;

import com.jidesoft.swing.LayoutPersistence;

import java.util.List;

import javax.swing.JComponent;

public interface DockableBarManager extends LayoutPersistence {

    /** The panel inside the bars, where the window's own content goes. */
    JComponent getMainContainer();

    void addDockableBar(DockableBar bar);

    void removeDockableBar(String key);

    DockableBar getDockableBar(String key);

    List<DockableBar> getAllDockableBars();

    List<String> getAllDockableBarNames();

    void showDockableBar(String key);

    void hideDockableBar(String key);

    void setRearrangable(boolean rearrangable);

    void setHidable(boolean hidable);

    void setFloatable(boolean floatable);

    boolean isRearrangable();

    boolean isHidable();

    boolean isFloatable();

    void setUseFrameState(boolean use);

    void setUseFrameBounds(boolean use);

    void updateComponentTreeUI();
}
