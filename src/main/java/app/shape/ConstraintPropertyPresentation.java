package app.shape;

import app.view.DiagramNode;

/**
 * A constraint property shape of a parametric diagram: how it is drawn, 0 following the diagram,
 * 1 as a round-cornered rectangle, 2 with the constraint keyword.
 */
public interface ConstraintPropertyPresentation extends DiagramNode {

    int getDisplayOption();

    void setDisplayOption(int displayOption);
}
