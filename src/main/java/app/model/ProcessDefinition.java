package app.model;

/**
 * The definition of a business process: its id and the participant that runs it.
 */
public interface ProcessDefinition extends ModelElement3 {

    String getProcessId();

    String getParticipantId();

    /** The kind of the participant that runs the process: 0 role, 1 entity. */
    int getParticipantType();
}
