// Stand-in for the commercial JIDE action's DefaultDockableBarManager (no registry serves it): not a
// docking framework, a plain holder. The bars that show sit in rows on the north, south, east and
// west of the given container, in the order of their index; the main container fills the middle.
// The layout saved is which bars are hidden.
package com.jidesoft.action;

import com.jidesoft.swing.LayoutStore;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DefaultDockableBarManager extends LayoutStore implements DockableBarManager {

    private final Container container;
    private final JPanel mainContainer = new JPanel(new BorderLayout());
    private final Map<String, DockableBar> bars = new LinkedHashMap<>();
    private final Map<Integer, JPanel> sides = new LinkedHashMap<>();
    private boolean useFrameState = true;

    public DefaultDockableBarManager(RootPaneContainer owner, Container container) {
        this.container = container;
        sides.put(DockableBarContext.DOCK_SIDE_NORTH, new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0)));
        sides.put(DockableBarContext.DOCK_SIDE_SOUTH, new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0)));
        JPanel east = new JPanel();
        east.setLayout(new BoxLayout(east, BoxLayout.X_AXIS));
        sides.put(DockableBarContext.DOCK_SIDE_EAST, east);
        JPanel west = new JPanel();
        west.setLayout(new BoxLayout(west, BoxLayout.X_AXIS));
        sides.put(DockableBarContext.DOCK_SIDE_WEST, west);
        container.setLayout(new BorderLayout());
        container.add(sides.get(DockableBarContext.DOCK_SIDE_NORTH), BorderLayout.NORTH);
        container.add(sides.get(DockableBarContext.DOCK_SIDE_SOUTH), BorderLayout.SOUTH);
        container.add(east, BorderLayout.EAST);
        container.add(west, BorderLayout.WEST);
        container.add(mainContainer, BorderLayout.CENTER);
    }

    public JComponent getMainContainer() {
        return mainContainer;
    }

    public void addDockableBar(DockableBar bar) {
        bars.put(bar.getKey(), bar);
        bar.getContext().setHidden(bar.getContext().getInitMode() == DockableBarContext.STATE_HIDDEN);
        relayout();
    }

    public void removeDockableBar(String key) {
        if (bars.remove(key) != null) {
            relayout();
        }
    }

    public DockableBar getDockableBar(String key) {
        return bars.get(key);
    }

    public List<DockableBar> getAllDockableBars() {
        return new ArrayList<>(bars.values());
    }

    public List<String> getAllDockableBarNames() {
        return new ArrayList<>(bars.keySet());
    }

    public void showDockableBar(String key) {
        setHidden(key, false);
    }

    /** Hides the bar unless it was made not hidable. */
    public void hideDockableBar(String key) {
        DockableBar bar = bars.get(key);
        if (bar != null && bar.isHidable()) {
            setHidden(key, true);
        }
    }

    private void setHidden(String key, boolean hidden) {
        DockableBar bar = bars.get(key);
        if (bar != null && bar.getContext().isHidden() != hidden) {
            bar.getContext().setHidden(hidden);
            relayout();
        }
    }

    private boolean rearrangable = true;
    private boolean hidable = true;
    private boolean floatable = true;

    public boolean isRearrangable() {
        return rearrangable;
    }

    public boolean isHidable() {
        return hidable;
    }

    public boolean isFloatable() {
        return floatable;
    }

    public void setRearrangable(boolean rearrangable) {
        this.rearrangable = rearrangable;
        for (DockableBar bar : bars.values()) {
            bar.setRearrangable(rearrangable);
        }
    }

    public void setHidable(boolean hidable) {
        this.hidable = hidable;
        for (DockableBar bar : bars.values()) {
            bar.setHidable(hidable);
        }
    }

    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
        for (DockableBar bar : bars.values()) {
            bar.setFloatable(floatable);
        }
    }

    public void setUseFrameState(boolean use) {
        useFrameState = use;
    }

    /** Bars have no bounds of their own here, so the layout holds none. */
    public void setUseFrameBounds(boolean use) {
    }

    public void updateComponentTreeUI() {
        SwingUtilities.updateComponentTreeUI(container);
    }

    @Override
    protected void writeLayout(Properties layout) {
        for (DockableBar bar : bars.values()) {
            layout.setProperty(bar.getKey(), bar.getContext().isHidden() ? "hidden" : "shown");
        }
    }

    @Override
    protected void readLayout(Properties layout) {
        if (!useFrameState) {
            return;
        }
        for (DockableBar bar : bars.values()) {
            String value = layout.getProperty(bar.getKey());
            if (value != null) {
                bar.getContext().setHidden("hidden".equals(value));
            }
        }
        relayout();
    }

    private void relayout() {
        for (JPanel side : sides.values()) {
            side.removeAll();
        }
        List<DockableBar> shown = new ArrayList<>();
        for (DockableBar bar : bars.values()) {
            if (!bar.getContext().isHidden()) {
                shown.add(bar);
            }
        }
        shown.sort(Comparator.comparingInt(b -> b.getContext().getInitIndex()));
        for (DockableBar bar : shown) {
            int side = bar.getContext().getInitSide();
            JPanel panel = sides.getOrDefault(side, sides.get(DockableBarContext.DOCK_SIDE_NORTH));
            bar.setOrientation(side == DockableBarContext.DOCK_SIDE_EAST || side == DockableBarContext.DOCK_SIDE_WEST
                    ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
            panel.add(bar);
        }
        container.revalidate();
        container.repaint();
    }
}
