/*
 * Keeps the owning class figure's classifierListener registered on whatever model element the
 * figure shows. Property changes are forwarded by name to the figure's handlePropertyChange. Node,
 * connector, attach, detach and validation events are ignored.
 */
package app.ui.handlers2;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.ConnectorTarget;
import app.diagram.ElementAdapter;
import app.diagram.DiagramEvent;
import app.view.DiagramNode;

class ReferenceAdapter extends ElementAdapter {
    final ClassFigure owner;

    ReferenceAdapter(ClassFigure classFigure) {
        owner = classFigure;
    }

    public void nodeAdded(DiagramElement diagramFigure, DiagramNode diagramNode) {
    }

    public void nodeRemoved(DiagramElement diagramFigure, DiagramNode diagramNode) {
    }

    public void elementDetached(DiagramElement diagramFigure) {
    }

    public void elementAttached(DiagramElement diagramFigure) {
    }

    public void onModelChanged(ModelElement3 oldModelElement, ModelElement3 newModelElement) {
        // The previous model is detached before it is replaced, so it stops notifying the figure.
        // A null model on either side is skipped.
        if (owner.model != null)
            owner.model.removePropertyChangeListener(owner.classifierListener);
        // The model detached above is the one stored on the figure, not the oldModelElement
        // argument.
        owner.model = newModelElement;
        if (owner.model != null)
            owner.model.addPropertyChangeListener(owner.classifierListener);
    }

    public void onPropertyChanged(DiagramElement diagramFigure, String property, Object value) {
        owner.handlePropertyChange(property);
    }

    public void connectorAdded(DiagramElement diagramFigure, ConnectorTarget diagramConnection) {
    }

    public void eventOccurred(DiagramEvent diagramValidationEvent) {
    }

    public void connectorRemoved(DiagramElement diagramFigure, ConnectorTarget diagramConnection) {
    }
}
