package app.shape;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The UI model of an activity diagram's "SubActivity", made from an included or extending use case; diagram connections and edges end at it.
 */
public interface SubActivityNode extends app.elements.TargetElement, DiagramElement, DiagramNode {

    /** Gives the shape the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }
}
