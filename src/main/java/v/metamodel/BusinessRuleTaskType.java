package v.metamodel;

import app.model.ModelElement3;

/**
 * The business rule task type of a business process task. Callers tell it apart by its type alone.
 */
public interface BusinessRuleTaskType extends ModelElement3 {
}
