package app.shape;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The UI model of an activity diagram's "DecisionPoint", where an extending use case branches off and joins again; a diagram edge ends at it.
 */
public interface DecisionPointNode extends app.elements.ConnectionEnd, DiagramElement, DiagramNode {

    /** Gives the shape the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }
}
