package app.elements;

import app.model.ModelElement3;

/**
 * The escalation trigger of a business process event; callers tell it apart from the other triggers by its type alone.
 */
public interface EscalationTrigger extends ModelElement3 {
}
