package app.shape;

import app.diagram.DiagramElement;

/**
 * The shape of a generalization set: its notation (0 follows the diagram, 1 one shape per
 * generalization, 2 a common generalization arrowhead, 3 a dashed line), whether it shows its
 * constraints, and, for the dashed line, its orientation (0 horizontal, 1 vertical).
 */
public interface GeneralizationShape extends DiagramElement {

    int getNotation();

    void setNotation(int notation);

    boolean isShowConstraints();

    void setShowConstraints(boolean show);

    int getOrientation();

    void setOrientation(int orientation);
}
