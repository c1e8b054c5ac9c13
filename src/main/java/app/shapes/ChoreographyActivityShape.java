package app.shapes;

/**
 * The shape of a choreography task or sub-choreography: its participant bands above (the
 * initiating ones) and below the activity, each given by the participant's id.
 */
public interface ChoreographyActivityShape extends CollapsibleShape {

    String[] getTopParticipantIds();

    void setTopParticipantIds(String[] ids);

    String[] getBottomParticipantIds();

    void setBottomParticipantIds(String[] ids);
}
