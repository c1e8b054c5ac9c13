package app.buy;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Resizes the bounds of contained components on a parent resize
 */
class ResizeListener extends ComponentAdapter {

    final OverlayPane pane;

    ResizeListener(OverlayPane pane) {
        this.pane = pane;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        pane.layoutChildren();
    }
}
