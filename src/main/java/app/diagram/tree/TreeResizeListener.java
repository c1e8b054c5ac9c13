package app.diagram.tree;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * On the first resize it refreshes the categories under the root and then unregisters itself, so
 * it runs once.
 */
class TreeResizeListener extends ComponentAdapter {
    final EvneRen owner;

    TreeResizeListener(EvneRen o) {
        this.owner = o;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // The model root must be a ProjectNode for this cast to succeed.
        owner.refreshCategories((ProjectNode) owner.getModel().getRoot());
        owner.removeComponentListener(this);
    }
}
