package app.diagram.shape;

import app.view.DiagramNode;

/**
 * The shape of a call activity of a business process diagram: an activity that calls a process
 * or task defined elsewhere. It keeps its own show ID option (0 follows the diagram, 15 below the
 * caption, 1 hidden) and whether it shows the called element's name (0 follows the diagram, 1
 * yes, 2 no).
 */
public interface CalledElementDiagramObject extends DiagramNode {

    int getShowIdFlags();

    void setShowIdOption(int option);

    int getShowCalledValue();

    void setCalledElementOption(int option);
}
