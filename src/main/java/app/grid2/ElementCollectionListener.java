/*
 * Registered on a child's stereotype collection. When an element is added or removed, it marks the
 * painter dirty, repaints and refreshes the overlay, then attaches or detaches the name listener
 * on that element; a general collection change only repaints.
 */
package app.grid2;

import app.model.MetaElementCollectionListener;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

class ElementCollectionListener
    implements MetaElementCollectionListener {

    final GridElementListener owner;

    ElementCollectionListener(GridElementListener listener) {
        this.owner = listener;
    }

    public void collectionChanged(ModelElementCollection child) {
        owner.grid.repaint();
    }

    public void elementRemoved(ModelElementCollection elements, ModelElement3 element) {
        owner.grid.painter.setDirty(true);
        owner.grid.repaint();
        owner.grid.overlay.refresh();
        owner.removeNameListener(element);
    }

    public void elementAdded(ModelElementCollection parent,
                                           ModelElement3 newchild) {
        owner.grid.painter.setDirty(true);
        owner.grid.repaint();
        owner.grid.overlay.refresh();
        owner.addNameListener(newchild);
    }
}
