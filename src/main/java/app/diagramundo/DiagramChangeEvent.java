package app.diagramundo;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.undo.ChangeEvent2;
import app.view.DiagramNode;

/**
 * The undo record of a shape or connector that was added to its diagram or is about to be taken
 * off it: undoing an addition takes it off again, undoing a removal puts it back.
 */
public class DiagramChangeEvent extends ChangeEvent2 {

    private final DiagramElement shape;
    private final Diagram2 diagram;

    public DiagramChangeEvent(DiagramElement shape, boolean added) {
        super(shape.getModelElement(), added);
        this.shape = shape;
        this.diagram = shape.getDiagram();
    }

    @Override
    protected void apply(boolean present) {
        if (present) {
            diagram.addElement(shape);
        } else if (shape instanceof Connector) {
            diagram.removeConnector((Connector) shape);
        } else if (shape instanceof DiagramNode) {
            diagram.removeNode((DiagramNode) shape);
        }
    }

    @Override
    public Object getValue() {
        return shape;
    }
}
