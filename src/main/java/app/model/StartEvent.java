package app.model;

/**
 * The start event of a business process, as the model hands it out: its trigger (also read as its
 * trigger type), its event definition and the message that starts it.
 */
public interface StartEvent extends ModelElement3 {

    /** The assignments made when it runs. */
    Assignments getAssignments();

    ModelElement3 getTrigger();

    void setTrigger(ModelElement3 trigger);

    default ModelElement3 getTriggerType() {
        return getTrigger();
    }

    ModelElement3 getEventDefinition();

    void setEventDefinition(ModelElement3 definition);

    ModelElement3 getMessage();
}
