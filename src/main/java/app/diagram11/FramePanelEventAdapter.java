/*
 * Turns docking frame events into actions on one pane. When the frame is shown, focus goes to the
 * pane's header. Tab display, activation and deactivation are passed on only when the pane is an
 * ActivatablePanel. When the frame autohides or hides, open menus are closed so that no popup is
 * left over a frame that has gone.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import ui.model.ActivatablePanel;
import ui.model.Pane;

class FramePanelEventAdapter extends DockableFrameAdapter {
    final Pane panel;
    final MainWindow owner;

    FramePanelEventAdapter(MainWindow owner2, Pane anchorPane) {
        this.owner = owner2;
        this.panel = anchorPane;
    }

    public void dockableFrameShown(DockableFrameEvent e) {
        if (this.panel.getHeader() != null) {
            this.panel.getHeader().requestFocusInWindow();
        }
    }

    public void dockableFrameTabShown(DockableFrameEvent e) {
        if (this.panel instanceof ActivatablePanel) {
            ((ActivatablePanel) this.panel).refreshContent();
        }
    }

    public void dockableFrameAutohidden(DockableFrameEvent e) {
        boolean shouldClear;
        MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
        if (path != null) {
            DockableFrame currentTarget = e.getDockableFrame();
            int mc = path.length;
            for (int i = 0; i < mc; i++) {
                MenuElement me = path[i];
                // Each path element is judged on its own: an element that is not a popup is always
                // deselected, and so is every element when the event carries no frame.
                if (currentTarget == null || !(me instanceof JPopupMenu)) {
                    shouldClear = true;
                } else {
                    // Popups invoked from outside the hidden frame stay open
                    Component invoker = ((JPopupMenu) me).getInvoker();
                    shouldClear = invoker == null || currentTarget.isAncestorOf(invoker);
                }
                if (shouldClear) {
                    me.menuSelectionChanged(false);
                }
            }
        }
    }

    public void dockableFrameHidden(DockableFrameEvent e) {
        // Unlike the autohide case, hiding clears the whole menu selection, wherever it was
        // opened.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        if (this.panel instanceof ActivatablePanel) {
            if (((ActivatablePanel) this.panel).isClearFocusOnHide()) {
                // Clearing the remembered focus owner means the frame has no earlier component to
                // return focus to next time.
                e.getDockableFrame().setLastFocusedComponent(null);
            }
        }
    }

    public void dockableFrameActivated(DockableFrameEvent event) {
        if (this.panel instanceof ActivatablePanel) {
            ((ActivatablePanel) this.panel).activate();
        }
    }

    public void dockableFrameDeactivated(DockableFrameEvent event) {
        if (this.panel instanceof ActivatablePanel) {
            ((ActivatablePanel) this.panel).deactivate();
        }
    }
}
