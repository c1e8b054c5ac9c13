package app.shape;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * A shape of a diagram, as against a connector: the UI model of an activity diagram's
 * "InitialState", as its registry creates it (a labeled element of the model holds one as its
 * style), and each shape a diagram formed from model elements nests and lays out.
 */
public interface BoxShape extends DiagramElement, DiagramNode {

    /** Gives the shape the model element of its meta class. */
    default void setElementType(ModelElement3 type) {
        setModelElement(type);
    }

    /** Marks what made the shape ('2': a diagram formed from model elements); its property "creationMark". */
    default Object setCreationMark(Character creationMark) {
        return setProperty("creationMark", creationMark);
    }
}
