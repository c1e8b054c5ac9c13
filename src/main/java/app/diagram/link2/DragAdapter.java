/*
 * Passes each mouse drag event to the LinkPainter given at construction; mouse moves are ignored
 * by the inherited empty handler.
 */
package app.diagram.link2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class DragAdapter extends MouseMotionAdapter {
    final LinkPainter owner;

    DragAdapter(LinkPainter owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        owner.drag(event);
    }
}
