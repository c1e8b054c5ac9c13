// Stand-in for the commercial JIDE docking's DockableFrame (no registry serves it): a titled panel,
// known by its key, that a DockingManager shows beside the workspace; its content goes in its
// content pane.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DockableFrame extends JPanel {

    private String key;
    private String title;
    private String tabTitle;
    private Icon frameIcon;
    private boolean showTitleBar = true;
    private int dockedWidth = 200;
    private int dockedHeight = 200;
    private final DockContext context = new DockContext();
    private final JPanel contentPane = new JPanel(new BorderLayout());
    private DockingManager dockingManager;
    private boolean autohidePrevious;
    private final Action closeAction = new AbstractAction("Close") {
        public void actionPerformed(ActionEvent e) {
            if (dockingManager != null) {
                dockingManager.hideFrame(key);
            }
        }
    };

    public DockableFrame() {
        this("", null);
    }

    public DockableFrame(String key) {
        this(key, null);
    }

    public DockableFrame(String key, Icon icon) {
        super(new BorderLayout());
        this.key = key;
        this.frameIcon = icon;
        super.add(contentPane, BorderLayout.CENTER);
    }

    public Container getContentPane() {
        return contentPane;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title == null ? key : title;
    }

    public void setTitle(String title) {
        this.title = title;
        firePropertyChange("title", null, title);
    }

    public String getTabTitle() {
        return tabTitle == null ? getTitle() : tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public Icon getFrameIcon() {
        return frameIcon;
    }

    public void setFrameIcon(Icon icon) {
        frameIcon = icon;
    }

    public DockContext getContext() {
        return context;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
    }

    public int getDockedWidth() {
        return dockedWidth;
    }

    public void setDockedWidth(int width) {
        dockedWidth = width;
    }

    public int getDockedHeight() {
        return dockedHeight;
    }

    public void setDockedHeight(int height) {
        dockedHeight = height;
    }

    public boolean isHidden() {
        return context.isHidden();
    }

    public boolean isActive() {
        return dockingManager != null && key != null && key.equals(dockingManager.getActiveFrameKey());
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    void setDockingManager(DockingManager dockingManager) {
        this.dockingManager = dockingManager;
    }

    public void addDockableFrameListener(DockableFrameListener l) {
        listenerList.add(DockableFrameListener.class, l);
    }

    public void removeDockableFrameListener(DockableFrameListener l) {
        listenerList.remove(DockableFrameListener.class, l);
    }

    private String sideTitle;
    private JComponent defaultFocusComponent;
    private java.awt.Component lastFocusedComponent;

    /** The title on the frame's tab when it is auto-hidden on a side. */
    public String getSideTitle() {
        return sideTitle;
    }

    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    /** The component that takes the focus when the frame is activated. */
    public JComponent getDefaultFocusComponent() {
        return defaultFocusComponent;
    }

    public void setDefaultFocusComponent(JComponent component) {
        defaultFocusComponent = component;
    }

    /** The component of the frame that had the focus last; the frame gives it back the focus. */
    public void setLastFocusedComponent(java.awt.Component component) {
        lastFocusedComponent = component;
    }

    public java.awt.Component getLastFocusedComponent() {
        return lastFocusedComponent;
    }

    /** Gives the focus to the frame's default focus component, else to the frame. */
    public boolean requestFocusInInternalWindow() {
        JComponent target = defaultFocusComponent;
        return target != null ? target.requestFocusInWindow() : requestFocusInWindow();
    }

    public boolean isAutohide() {
        return context.getCurrentMode() == DockContext.STATE_AUTOHIDE;
    }

    /** Whether the auto-hidden frame is shown over the window now. */
    public boolean isAutohideShowing() {
        return isAutohide() && dockingManager != null && dockingManager.isAutohideShowingInProgress();
    }

    /** Hides the frame through its manager. */
    public Action getCloseAction() {
        return closeAction;
    }

    /** Keeps whether the frame is auto-hidden now, to restore that state when it is shown again. */
    public void saveAutohidePreviousState() {
        autohidePrevious = context.getCurrentMode() == DockContext.STATE_AUTOHIDE;
    }

    void fireFrameEvent(int id) {
        DockableFrameEvent e = new DockableFrameEvent(this, id);
        java.util.List<DockableFrameListener> all = new java.util.ArrayList<>(java.util.Arrays.asList(listenerList.getListeners(DockableFrameListener.class)));
        if (dockingManager instanceof DefaultDockingManager) {
            all.addAll(java.util.Arrays.asList(((DefaultDockingManager) dockingManager).frameListeners.getListeners(DockableFrameListener.class)));
        }
        for (DockableFrameListener l : all) {
            switch (id) {
                case DockableFrameEvent.DOCKABLE_FRAME_SHOWN: l.dockableFrameShown(e); break;
                case DockableFrameEvent.DOCKABLE_FRAME_HIDDEN: l.dockableFrameHidden(e); break;
                case DockableFrameEvent.DOCKABLE_FRAME_ACTIVATED: l.dockableFrameActivated(e); break;
                case DockableFrameEvent.DOCKABLE_FRAME_DEACTIVATED: l.dockableFrameDeactivated(e); break;
                case DockableFrameEvent.DOCKABLE_FRAME_ADDED: l.dockableFrameAdded(e); break;
                default: l.dockableFrameRemoved(e); break;
            }
        }
    }
}
