package v.bpmn;

import app.model.ModelElement3;

/**
 * The none trigger of a business process event (an event with no trigger of its own); callers tell it apart by its type alone.
 */
public interface NoneTrigger extends ModelElement3 {
}
