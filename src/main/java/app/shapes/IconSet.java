package app.shapes;

import app.diagram.DiagramElement;

/**
 * The shape of a sequence diagram message that a conversion action copies onto the collaboration
 * diagram.
 */
public interface IconSet extends DiagramElement {
}
