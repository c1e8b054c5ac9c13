/*
 * Layered pane that reports its wrapped tree's preferred size as its own, so an enclosing scroll
 * pane sizes itself to that tree.
 */
package app.tree3;

import java.awt.Dimension;

import javax.swing.JLayeredPane;

class PreviewLayer extends JLayeredPane {
    final PathTree preview;
	final ImportSelectionDialog owner;

    PreviewLayer(ImportSelectionDialog owner,PathTree tree) {
        this.owner=owner;
        this.preview = tree;
    }

    @Override
    public Dimension getPreferredSize() {
        return preview.getPreferredSize();
    }
}
