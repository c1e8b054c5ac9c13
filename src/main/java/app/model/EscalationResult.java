package app.model;

/**
 * The escalation result of an event: the code of the escalation it throws.
 */
public interface EscalationResult extends ModelElement3 {

    String getEscalationCode();

    void setEscalationCode(String code);
}
