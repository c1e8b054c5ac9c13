package v.bpmn;

import app.model.ModelElement3;

/**
 * The timer result of a business process event; callers tell it apart from the other results by its type alone.
 */
public interface TimerResult extends ModelElement3 {
}
