package app.evneren;

import app.diagram.Diagram;
import app.diagram.DiagramElement;
import app.diagram.ElementAdapter;

/**
 * Reacts to diagram changes only while the node's mode setting is synced; only diagram changes
 * lead to a possible node replacement.
 */
class DiagramNodeListener extends ElementAdapter {
    final DiagramNode owner;
    
    DiagramNodeListener(final DiagramNode owner){
        this.owner=owner;
    }

    public void onChildAdded(Diagram diagram, DiagramElement element) {
        if (this.owner.context.isSynced()) {
        }

    }

    public void onChildRemoved(Diagram diagram, DiagramElement element) {
        if (this.owner.context.isSynced()) {
        }

    }

    public void onDiagramChanged(Diagram diagram) {
        if (this.owner.context.isSynced()) {
            this.owner.onSubDiagramsChanged();
        }

    }

    public void onChildChanged(Diagram diagram) {
        if (this.owner.context.isSynced()) {
        }

    }
};
