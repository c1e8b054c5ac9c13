package app.gridui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

/**
 * Keeps the background layer as large as the canvas.
 */
class LayerResizer extends ComponentAdapter {
    private final CrcCardDiagramPanel owner;
    private final JPanel layer;

    LayerResizer(CrcCardDiagramPanel owner, JPanel layer) {
        this.owner = owner;
        this.layer = layer;
    }

    public void componentResized(ComponentEvent e) {
        layer.setBounds(0, 0, owner.getCanvas().getWidth(), owner.getCanvas().getHeight());
    }
}
