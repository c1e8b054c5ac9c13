package v.bpmn;

import app.model.ModelElement3;

/**
 * The none type of a business process task (a task of no special kind); callers tell it apart from the other task types by its type alone.
 */
public interface NoneTask extends ModelElement3 {
}
