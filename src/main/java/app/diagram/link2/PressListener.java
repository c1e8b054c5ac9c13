package app.diagram.link2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Remembers, in the panel's coordinates, where a handle of the panel was pressed, so that a drag
 * moves it from there; a release forgets it.
 */
class PressListener extends MouseAdapter {
    final LinkPanel owner;

    PressListener(LinkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        owner.setLastPoint(SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), owner));
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.setLastPoint(null);
    }
}
