package app.update;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.nodes.ClassNode;

/**
 * What the updaters of one run share: the diagram they update and the element and shape they are
 * bound to in turn.
 */
public class UpdateContext {

    private final Diagram2 diagram;
    private ModelElement3 model;
    private Object node;

    public UpdateContext(Diagram2 diagram) {
        this.diagram = diagram;
    }

    /** Binds the updaters that follow to the model element and the shape that shows it (or null). */
    public void bind(ModelElement3 model, Object node) {
        this.model = model;
        this.node = node;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    public ModelElement3 getModel() {
        return model;
    }

    /** The shape of the bound element on the diagram, made as the element's type when it has none. */
    DiagramElement target(Diagram2 doc) {
        DiagramElement shape = doc.findDiagramElement(model);
        if (shape == null && model != null) {
            shape = doc.createShape(model.getModelType());
            shape.setModel(model);
        }
        return shape;
    }

    /** The bound shape as a class shape, null when it is none. */
    ClassNode source() {
        return node instanceof ClassNode ? (ClassNode) node : null;
    }
}
