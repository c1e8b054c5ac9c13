/*
 * Passes collection change callbacks on to the owning DiagramPane. Every callback first has the
 * pane refresh all of its content, and the add and remove callbacks then hand the affected child
 * to the pane.
 */
package app.cellview;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;

class ChildChangeListener implements MetaElementCollectionListener {
    final DiagramPane owner;

    ChildChangeListener(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void onChanged(ModelElementCollection changed) {
        owner.refreshAll();
    }

    @Override
    public void onChildRemoved(ModelElementCollection changed, ModelElement3 child) {
        owner.refreshAll();
        // The refresh runs before the per-child callback, so the pane handles the child against
        // content that is already refreshed.
        owner.onChildRemoved(child);
    }

    @Override
    public void onChildAdded(ModelElementCollection changed, ModelElement3 child) {
        owner.refreshAll();
        owner.onChildAdded(child);
    }
}
