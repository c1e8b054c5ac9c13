/*
 * Calls requestUpdate and then repaint on the pane whenever the component is moved, resized or
 * shown. All three handlers do the same thing, and hide events are not handled.
 */
package app.cellview;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ResizeRepaintListener
        extends ComponentAdapter {
    final DiagramPane owner;

    protected ResizeRepaintListener(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void componentMoved(ComponentEvent evt) {
        owner.requestUpdate();
        owner.repaint();
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        owner.requestUpdate();
        owner.repaint();
    }

    @Override
    public void componentShown(ComponentEvent e) {
        owner.requestUpdate();
        owner.repaint();
    }
}
