package app.navigator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.DiagramListener;

/**
 * The diagram model of a model tree: a diagram added or removed builds the navigator's tree again.
 */
class DiagramModelListener implements DiagramListener {

    final ModelTree owner;

    DiagramModelListener(ModelTree owner) {
        this.owner = owner;
    }

    void attach(DiagramModel2 model) {
        model.addDiagramListener(this);
    }

    void detach(DiagramModel2 model) {
        model.removeDiagramListener(this);
    }

    public void diagramAdded(DiagramModel2 model, Diagram2 diagram) {
        if (owner.isActive()) {
            owner.context.refresh();
        }
    }

    public void diagramRemoved(DiagramModel2 model, Diagram2 diagram) {
        if (owner.isActive()) {
            owner.context.refresh();
        }
    }
}
