package app.edits;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo.ModelUndoBase;
import app.view.DiagramNode;

/**
 * The undo record of a shape or connector deleted from its diagram: made before the deletion, it
 * keeps the element and its diagram. Undo puts the element back into the diagram; redo takes it out
 * again. done tells whether the deletion had already happened when the record was made.
 */
public class ElementDeleteEdit extends ModelUndoBase {

    private DiagramElement element;
    private Diagram2 diagram;

    public ElementDeleteEdit(DiagramElement element, boolean done) {
        this.element = element;
        this.diagram = element.getDiagram();
    }

    @Override
    public void undo() {
        if (diagram == null) {
            return;
        }
        if (element instanceof Connector) {
            diagram.addConnector((Connector) element);
        } else {
            diagram.addDiagramElement(element);
        }
    }

    @Override
    public void redo() {
        if (diagram == null) {
            return;
        }
        if (element instanceof Connector) {
            diagram.removeConnector((Connector) element);
        } else if (element instanceof DiagramNode) {
            diagram.removeNode((DiagramNode) element);
        }
    }

    @Override
    public void clear() {
        element = null;
        diagram = null;
    }

    @Override
    public Object getValue() {
        return element;
    }

    @Override
    public String getDisplayName() {
        return "Delete";
    }
}
