package app.shape;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The UI model of an activity diagram's "FinalState", as its registry creates it; a labeled element of the model holds one as its label.
 */
public interface UseCaseShape extends DiagramElement, DiagramNode {

    /** Gives the shape the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }
}
