/*
 * Keeps per-child attachments in step with a collection. Children of the pane's child type get
 * properties attached when added and detached when removed, and each change redraws the pane.
 */
package app.cellview;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;

class ModelTreeListener implements MetaElementCollectionListener {

    final DiagramPane owner;

    ModelTreeListener(DiagramPane pane) {
        this.owner = pane;
    }

    @Override
    public void onChanged(ModelElementCollection changed) {
        owner.refreshDisplay();
    }

    @Override
    public void onChildRemoved(ModelElementCollection changed, ModelElement3 child) {
        if (owner.getChildType().equals(child.getModelType()))
            owner.detachElementProperties(child);
        // Any removal clears the whole selection, whatever the child's type.
        owner.getCellsManager().clearSelection4();
        owner.refreshDisplay();
    }

    @Override
    public void onChildAdded(ModelElementCollection changed, ModelElement3 child) {
        if (owner.getChildType().equals(child.getModelType()))
            owner.attachElementProperties(child);
        owner.refreshDisplay();
    }
}
