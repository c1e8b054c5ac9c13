package v.metamodel;

import app.model.ModelElement3;

/**
 * The receive task type of a business process task. Callers tell it apart by its type alone.
 */
public interface ReceiveTaskType extends ModelElement3 {
}
