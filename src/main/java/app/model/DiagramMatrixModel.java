package app.model;

import app.diagram.Diagram2;

/**
 * A matrix diagram: a diagram whose rows and columns are elements of the stereotypes it names.
 */
public interface DiagramMatrixModel extends Diagram2 {
}
