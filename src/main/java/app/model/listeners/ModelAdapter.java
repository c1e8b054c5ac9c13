/*
 * Connects diagram element events to the owning figure. When the model element behind the diagram
 * element is replaced, the figure is handed the new one. Each property change is forwarded by name
 * to the figure's compartment visibility handling. Node, connector, attach, detach and validation
 * events are received and ignored.
 */
package app.model.listeners;

import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.ConnectorTarget;
import app.diagram.ElementAdapter;
import app.diagram.DiagramEvent;
import app.view.DiagramNode;

class ModelAdapter extends ElementAdapter {
    final StateBodyFigure owner;

    ModelAdapter(StateBodyFigure stateBodyFigure) {
        owner = stateBodyFigure;
    }

    public void nodeAdded(DiagramElement diagramFigure, DiagramNode diagramNode) {
    }

    public void nodeRemoved(DiagramElement diagramFigure, DiagramNode diagramNode) {
    }

    public void elementDetached(DiagramElement diagramFigure) {
    }

    public void elementAttached(DiagramElement diagramFigure) {
    }

    public void modelElementChanged(ModelElement3 oldModelElement, ModelElement3 newModelElement) {
        // Only the new element is passed on, and the old one is not used here.
        owner.setModelElement(newModelElement);
    }

    public void propertyChanged(DiagramElement diagramFigure, String property) {
        owner.handleCompartmentVisibility(property);
    }

    public void connectorAdded(DiagramElement diagramFigure, ConnectorTarget diagramConnection) {
    }

    public void eventOccurred(DiagramEvent diagramValidationEvent) {
    }

    public void connectorRemoved(DiagramElement diagramFigure, ConnectorTarget diagramConnection) {
    }
}
