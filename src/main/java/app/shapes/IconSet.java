package app.shapes;

import app.diagram.DiagramElement;

/**
 * The shape of a sequence diagram message that a conversion action copies onto the collaboration
 * diagram.
 */
public interface IconSet extends DiagramElement {

    /** The shape's type, such as "SequenceCreateMessage". */
    default String getClassName() {
        return getModelType();
    }
}
