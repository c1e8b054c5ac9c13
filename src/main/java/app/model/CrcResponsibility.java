package app.model;

/**
 * A responsibility of a CRC card: the collaborator it needs, as text.
 */
public interface CrcResponsibility extends ModelElement3 {

    String getCollaborator();

    void setCollaborator(String collaborator);
}
