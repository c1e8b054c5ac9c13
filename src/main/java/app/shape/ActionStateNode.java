package app.shape;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The UI model of an activity diagram's "ActionState", made from one step of a use case's flow of events; a diagram link points at it.
 */
public interface ActionStateNode extends app.model.LinkTarget, DiagramElement, DiagramNode {

    /** Gives the shape the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }
}
