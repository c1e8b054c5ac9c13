/*
 * Forwards events from a node's diagram to that node. Every property change is treated as a
 * diagram change, and it reaches the owner's onSubDiagramsChanged only while the owner's context
 * is synced. The child callbacks test the sync flag but do nothing in either case.
 */
package app.evneren;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;

class DiagramNodeListener extends ElementAdapter implements java.beans.PropertyChangeListener {
    final DiagramNode owner;
    
    DiagramNodeListener(final DiagramNode owner){
        this.owner=owner;
    }

    /** A change the diagram fires (its name, its elements) is a change of the diagram. */
    public void propertyChange(java.beans.PropertyChangeEvent event) {
        // The event's contents are ignored, and the owner's current diagram is passed on instead.
        onDiagramChanged(this.owner.getDiagram());
    }

    public void onChildAdded(Diagram2 diagram, DiagramElement element) {
        if (this.owner.context.isSynced()) {
        }

    }

    public void onChildRemoved(Diagram2 diagram, DiagramElement element) {
        if (this.owner.context.isSynced()) {
        }

    }

    public void onDiagramChanged(Diagram2 diagram) {
        if (this.owner.context.isSynced()) {
            this.owner.onSubDiagramsChanged();
        }

    }

    public void onChildChanged(Diagram2 diagram) {
        if (this.owner.context.isSynced()) {
        }

    }
};
