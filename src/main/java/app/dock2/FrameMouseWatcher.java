/*
 * Toolkit-wide mouse listener for a DockFrame. For every mouse event in the application, it
 * converts the point into frame coordinates and tells the frame whether the pointer is inside it.
 * On a release with the meta (right) button over the frame or a resize handle, it opens the dock
 * popup menu with a FramePopupWatcher attached.
 */
package app.dock2;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class FrameMouseWatcher implements AWTEventListener {

    final DockFrame frame;

    FrameMouseWatcher(DockFrame frame) {
        this.frame = frame;
    }

    public void eventDispatched(AWTEvent e) {
        // The cast holds because the listener is only registered with MOUSE_EVENT_MASK.
        MouseEvent evt = (MouseEvent)e;

        Point p = SwingUtilities.convertPoint(evt.getComponent(), evt.getPoint(), frame);
        if (frame.contains(p)) {
            frame.onHandleChanged(frame);
        } else if (!frame.popupVisible) {
            frame.unregister(frame);
        }

        if (evt.getID() == MouseEvent.MOUSE_RELEASED) {
            if (evt.isMetaDown()) {
                if (evt.getComponent() instanceof DockFrame ||
                    evt.getComponent() instanceof ResizeHandle) {
                    DockPopupMenu menu = new DockPopupMenu(frame);
                    menu.addPopupMenuListener(new FramePopupWatcher(this));
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }
    }
}
