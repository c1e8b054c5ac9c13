package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a pool of a business process diagram, which shows its ID as its show ID option
 * says (see app.model.ShowIdHelper).
 */
public interface PoolFigure extends DiagramNode {

    /** The pool's own show ID option: 0 follows the diagram, 15 below the caption, 1 hidden. */
    int getShowIdPosition();

    void setShowIdOption(int option);
}
