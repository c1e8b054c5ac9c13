// Stand-in for the commercial JIDE docking's DefaultDockingManager (no registry serves it): not a
// docking framework, a plain holder. The workspace fills the middle of the given container; the
// frames that are shown sit in tabbed panes on the west, east and south sides (north counts as
// west), in the order of their index there. A frame is shown, hidden, moved or re-docked by key;
// the layout saved is each frame's side, index and whether it shows.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;
import com.jidesoft.swing.LayoutStore;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public class DefaultDockingManager extends LayoutStore implements DockingManager {

    private final Container container;
    private final Workspace workspace = new Workspace();
    private final Map<String, DockableFrame> frames = new LinkedHashMap<>();
    private final Map<Integer, FrameContainer> sides = new LinkedHashMap<>();
    private TabbedPaneCustomizer tabbedPaneCustomizer;
    private String activeFrameKey;
    private boolean continuousLayout;
    private boolean useFrameState = true;
    final javax.swing.event.EventListenerList frameListeners = new javax.swing.event.EventListenerList();

    public DefaultDockingManager(RootPaneContainer owner, Container container) {
        this.container = container;
        for (int side : new int[] {DockContext.DOCK_SIDE_WEST, DockContext.DOCK_SIDE_EAST, DockContext.DOCK_SIDE_SOUTH}) {
            sides.put(side, new FrameContainer());
        }
        relayout();
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void addDockableFrameListener(DockableFrameListener l) {
        frameListeners.add(DockableFrameListener.class, l);
    }

    public void removeDockableFrameListener(DockableFrameListener l) {
        frameListeners.remove(DockableFrameListener.class, l);
    }

    public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) {
        tabbedPaneCustomizer = customizer;
        if (customizer != null) {
            for (FrameContainer c : sides.values()) {
                customizer.customize(c);
            }
        }
    }

    public TabbedPaneCustomizer getTabbedPaneCustomizer() {
        return tabbedPaneCustomizer;
    }

    public void addFrame(DockableFrame frame) {
        frames.put(frame.getKey(), frame);
        frame.setDockingManager(this);
        frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ADDED);
        if (frame.getContext().getInitMode() != DockContext.STATE_HIDDEN) {
            frame.getContext().setCurrentDockSide(frame.getContext().getInitSide());
            showFrame(frame.getKey());
        }
        relayout();
    }

    public void removeFrame(String key) {
        DockableFrame frame = frames.remove(key);
        if (frame != null) {
            hideFrame(key);
            frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_REMOVED);
            frame.setDockingManager(null);
        }
    }

    public DockableFrame getFrame(String key) {
        return frames.get(key);
    }

    public List<String> getAllFrames() {
        return getAllFrameNames();
    }

    public List<String> getAllFrameNames() {
        return new ArrayList<>(frames.keySet());
    }

    public DockContext getContextOf(String key) {
        DockableFrame frame = frames.get(key);
        return frame == null ? null : frame.getContext();
    }

    public void showFrame(String key) {
        DockableFrame frame = frames.get(key);
        if (frame != null && frame.getContext().isHidden()) {
            frame.getContext().setCurrentMode(DockContext.STATE_FRAMEDOCKED);
            relayout();
            frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_SHOWN);
        }
    }

    public void hideFrame(String key) {
        DockableFrame frame = frames.get(key);
        if (frame != null && !frame.getContext().isHidden()) {
            if (key.equals(activeFrameKey)) {
                activeFrameKey = null;
                frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
            }
            frame.getContext().setCurrentMode(DockContext.STATE_HIDDEN);
            relayout();
            frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_HIDDEN);
        }
    }

    public void activateFrame(String key) {
        DockableFrame frame = frames.get(key);
        if (frame == null) {
            return;
        }
        showFrame(key);
        FrameContainer tabs = containerOf(frame);
        tabs.setSelectedComponent(frame);
        if (!key.equals(activeFrameKey)) {
            DockableFrame old = activeFrameKey == null ? null : frames.get(activeFrameKey);
            activeFrameKey = key;
            if (old != null) {
                old.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED);
            }
            frame.fireFrameEvent(DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED);
        }
    }

    public String getActiveFrameKey() {
        return activeFrameKey;
    }

    public void dockFrame(String key, int side, int index) {
        DockableFrame frame = frames.get(key);
        if (frame != null) {
            frame.getContext().setCurrentDockSide(side);
            frame.getContext().setInitIndex(index);
            frame.getContext().setCurrentMode(DockContext.STATE_FRAMEDOCKED);
            relayout();
        }
    }

    public void moveFrame(String key, String targetKey) {
        DockableFrame target = frames.get(targetKey);
        if (target != null) {
            dockFrame(key, target.getContext().getCurrentDockSide(), target.getContext().getInitIndex());
        }
    }

    /** Frames of one side share its tabbed pane here, so the frame joins the target's side. */
    public void moveFrame(String key, String targetKey, int side) {
        moveFrame(key, targetKey);
    }

    public void toggleAutohideState(String key) {
        DockableFrame frame = frames.get(key);
        if (frame != null) {
            if (frame.getContext().isHidden()) {
                showFrame(key);
            } else {
                hideFrame(key);
            }
        }
    }

    public void autohideAll() {
        for (String key : getAllFrameNames()) {
            hideFrame(key);
        }
    }

    public boolean isAutohideShowingInProgress() {
        return false;
    }

    public void setContinuousLayout(boolean continuous) {
        continuousLayout = continuous;
    }

    /** Frames are not dragged here, so there is no drag outline to draw. */
    public void setOutlineMode(int mode) {
    }

    public void setUseFrameState(boolean use) {
        useFrameState = use;
    }

    /** Frames have no bounds of their own here, so the layout holds none. */
    public void setUseFrameBounds(boolean use) {
    }

    public void updateComponentTreeUI() {
        SwingUtilities.updateComponentTreeUI(container);
        for (DockableFrame frame : frames.values()) {
            SwingUtilities.updateComponentTreeUI(frame);
        }
    }

    @Override
    protected void writeLayout(Properties layout) {
        for (DockableFrame frame : frames.values()) {
            DockContext c = frame.getContext();
            layout.setProperty(frame.getKey(), c.getCurrentMode() + "," + c.getCurrentDockSide() + "," + c.getInitIndex());
        }
    }

    @Override
    protected void readLayout(Properties layout) {
        for (DockableFrame frame : frames.values()) {
            String value = layout.getProperty(frame.getKey());
            if (value != null) {
                String[] parts = value.split(",");
                DockContext c = frame.getContext();
                if (useFrameState) {
                    c.setCurrentMode(Integer.parseInt(parts[0]));
                }
                c.setCurrentDockSide(Integer.parseInt(parts[1]));
                c.setInitIndex(Integer.parseInt(parts[2]));
            }
        }
        relayout();
    }

    private FrameContainer containerOf(DockableFrame frame) {
        FrameContainer c = sides.get(frame.getContext().getCurrentDockSide());
        return c != null ? c : sides.get(DockContext.DOCK_SIDE_WEST);
    }

    /** Puts each shown frame in the tabbed pane of its side, and the panes around the workspace. */
    private void relayout() {
        for (FrameContainer c : sides.values()) {
            c.removeAll();
        }
        List<DockableFrame> shown = new ArrayList<>();
        for (DockableFrame f : frames.values()) {
            if (!f.getContext().isHidden()) {
                shown.add(f);
            }
        }
        shown.sort(Comparator.comparingInt(f -> f.getContext().getInitIndex()));
        for (DockableFrame f : shown) {
            containerOf(f).addTab(f.getTabTitle(), f.getFrameIcon(), f);
        }
        JComponent center = workspace;
        FrameContainer west = sides.get(DockContext.DOCK_SIDE_WEST);
        FrameContainer east = sides.get(DockContext.DOCK_SIDE_EAST);
        FrameContainer south = sides.get(DockContext.DOCK_SIDE_SOUTH);
        if (south.getTabCount() > 0) {
            center = split(JSplitPane.VERTICAL_SPLIT, center, south, 0.75);
        }
        if (west.getTabCount() > 0) {
            center = split(JSplitPane.HORIZONTAL_SPLIT, west, center, 0.2);
        }
        if (east.getTabCount() > 0) {
            center = split(JSplitPane.HORIZONTAL_SPLIT, center, east, 0.8);
        }
        container.removeAll();
        container.setLayout(new BorderLayout());
        container.add(center, BorderLayout.CENTER);
        container.revalidate();
        container.repaint();
    }

    private JSplitPane split(int orientation, JComponent a, JComponent b, double weight) {
        JSplitPane pane = new JSplitPane(orientation, continuousLayout, a, b);
        pane.setResizeWeight(weight);
        pane.setBorder(null);
        return pane;
    }
}
