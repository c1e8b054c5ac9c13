/*
 * Keeps a tree filling its layered pane: each time the pane is resized, the tree gets exactly the
 * pane's size, since a JLayeredPane has no layout manager to do this.
 */
package app.tree3;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLayeredPane;

class PreviewResizeListener extends ComponentAdapter {
    final PathTree preview;
	final JLayeredPane layer;
	final ImportSelectionDialog owner;

    PreviewResizeListener(ImportSelectionDialog owner, PathTree aPreview,
            JLayeredPane aPane) {
        this.owner=owner;
        this.preview = aPreview;
        this.layer = aPane;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        preview.setSize(layer.getSize());
    }
}
