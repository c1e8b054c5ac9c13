/*
 * Toolkit-wide mouse listener for a DockPanel. It converts every mouse event into panel
 * coordinates and tells the panel whether the pointer is inside it. On a release with the meta
 * (right) button over the panel or a resize handle, it opens the dock popup menu with a
 * PopupVisibilityListener attached.
 */
package app.dock2;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PanelMouseWatcher implements AWTEventListener {

    final DockPanel panel;

    PanelMouseWatcher(DockPanel panel) {
        this.panel = panel;
    }

    public void eventDispatched(AWTEvent e) {
        // The cast holds because addNotify registers this listener with MOUSE_EVENT_MASK only.
        MouseEvent evt = (MouseEvent)e;

        Point p = SwingUtilities.convertPoint(evt.getComponent(), evt.getPoint(), panel);
        if (panel.contains(p)) {
            panel.onHandleChanged(panel);
        } else if (!panel.popupVisible) {
            panel.unregister(panel);
        }

        if (evt.getID() == MouseEvent.MOUSE_RELEASED) {
            if (evt.isMetaDown()) {
                if (evt.getComponent() instanceof DockPanel ||
                    evt.getComponent() instanceof ResizeHandle) {
                    DockPopupMenu menu = new DockPopupMenu(panel);
                    menu.addPopupMenuListener(new PopupVisibilityListener(this));
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }
    }
}
