package app.diagram.shape;

import app.view.DiagramNode;

/**
 * The shape of a choreography activity of a business process diagram (a choreography task or a
 * call choreography activity): its own show ID option (0 follows the diagram, 15 below the
 * caption, 1 hidden), whether it shows its called element's name (0 follows the diagram, 1 yes,
 * 2 no), and the order of its participants, the ids of those drawn above its name and of those
 * drawn below.
 */
public interface ChoreographyDiagramObject extends DiagramNode {

    int getShowIdFlags();

    void setShowIdOption(int option);

    int getShowCalledValue();

    void setCalledNameOption(int option);

    String[] getTopParticipantIds();

    void setTopParticipantIds(String[] ids);

    String[] getBottomParticipantIds();

    void setBottomParticipantIds(String[] ids);
}
