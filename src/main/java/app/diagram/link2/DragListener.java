package app.diagram.link2;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

/**
 * Moves the dragged handle of the panel by as far as the mouse went since the last press or drag
 * event, keeping its center inside the panel, and repaints the connector.
 */
class DragListener extends MouseMotionAdapter {
    final LinkPanel owner;

    DragListener(LinkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        Component handle = event.getComponent();
        Point point = SwingUtilities.convertPoint(handle, event.getPoint(), owner);
        Point last = owner.getLastPoint();
        if (last != null) {
            int x = handle.getX() + point.x - last.x;
            int y = handle.getY() + point.y - last.y;
            x = Math.max(-handle.getWidth() / 2, Math.min(owner.getWidth() - handle.getWidth() / 2, x));
            y = Math.max(-handle.getHeight() / 2, Math.min(owner.getHeight() - handle.getHeight() / 2, y));
            handle.setLocation(x, y);
            owner.repaint();
        }
        owner.setLastPoint(point);
    }
}
