package v.bpmn;

import app.model.ModelElement3;

/**
 * The none result of a business process end event (an end with no result of its own); callers tell it apart by its type alone.
 */
public interface NoneResult extends ModelElement3 {
}
