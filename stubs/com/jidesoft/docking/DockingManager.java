// Stand-in for the commercial JIDE docking's DockingManager (no registry serves it): holds the
// window's DockableFrames by key, shows them beside the Workspace, and saves and restores which are
// shown, and where, as its layout.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.util.List;

public interface DockingManager extends LayoutPersistence {

    /** Styles each tabbed pane that holds frames. */
    interface TabbedPaneCustomizer {
        void customize(JideTabbedPane tabbedPane);
    }

    Workspace getWorkspace();

    void addFrame(DockableFrame frame);

    void removeFrame(String key);

    DockableFrame getFrame(String key);

    List<String> getAllFrameNames();
    /** The keys of the frames, as getAllFrameNames. */
    List<String> getAllFrames();

    DockContext getContextOf(String key);

    void showFrame(String key);

    void hideFrame(String key);

    void activateFrame(String key);

    String getActiveFrameKey();

    /** Docks the frame on this side (DockContext.DOCK_SIDE_*) at this index there. */
    void dockFrame(String key, int side, int index);

    /** Puts the frame in the same place as the target frame. */
    void moveFrame(String key, String targetKey);
    /** Puts the frame beside the target frame, on that side of it (DockContext.DOCK_SIDE_*). */
    void moveFrame(String key, String targetKey, int side);

    void toggleAutohideState(String key);

    void autohideAll();

    boolean isAutohideShowingInProgress();

    void setContinuousLayout(boolean continuous);

    void setOutlineMode(int mode);

    void setUseFrameState(boolean use);

    void setUseFrameBounds(boolean use);

    void updateComponentTreeUI();

    /** Hears the shown, hidden, activated, ... events of every frame of this manager. */
    void addDockableFrameListener(DockableFrameListener l);

    void removeDockableFrameListener(DockableFrameListener l);
}
