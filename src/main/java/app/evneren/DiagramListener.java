/*
 * Forwards change notices from a diagram to its tree node. Any property change the diagram fires
 * is handled as diagramChanged, which asks the node to refresh its place under its parent. Each
 * handler first checks that the node's context is enabled, so notices raised while that context is
 * disabled are dropped.
 */
package app.evneren;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter2;

class DiagramListener extends ElementAdapter2 implements java.beans.PropertyChangeListener {

    final DiagramNode2 owner;

    DiagramListener(DiagramNode2 owner) {
        this.owner = owner;
    }

    /** A change the diagram fires (its name, its elements) is a change of the diagram. */
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        diagramChanged(owner.getDiagram());
    }

    public void elementAdded(Diagram2 diag, DiagramElement por) {
        if (owner.context.isEnabled()) {

        }
    }

    public void elementRemoved(Diagram2 diag, DiagramElement por) {
        if (owner.context.isEnabled()) {

        }
    }

    public void diagramChanged(Diagram2 diagram) {
        if (owner.context.isEnabled()) {
            owner.updateParent();
        }
    }

    public void diagramUpdated(Diagram2 diagram) {
        if (owner.context.isEnabled()) {

        }
    }
}
