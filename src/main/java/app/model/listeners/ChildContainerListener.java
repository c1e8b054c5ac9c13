/*
 * Reacts to changes in a model element collection. Each added element gets the owner's
 * transitionChildListener and each removed element loses it, and both cases repaint the owning
 * figure and refresh its controller. A whole-collection change reported through collectionChanged
 * does nothing.
 */
package app.model.listeners;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;

class ChildContainerListener implements MetaElementCollectionListener {
    final StateBodyFigure owner;

    ChildContainerListener(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void elementAdded(ModelElementCollection expressionNodeCollection, ModelElement3 expressionNode) {
        expressionNode.addPropertyChangeListener(owner.transitionChildListener);
        owner.repaint();
        owner.controller.refresh();
    }

    public void collectionChanged(ModelElementCollection expressionNodeCollection) {
    }

    public void elementRemoved(ModelElementCollection expressionNodeCollection, ModelElement3 expressionNode) {
        // Detaching here keeps a removed element from notifying the figure afterwards.
        expressionNode.removePropertyChangeListener(owner.transitionChildListener);
        owner.repaint();
        owner.controller.refresh();
    }
}
