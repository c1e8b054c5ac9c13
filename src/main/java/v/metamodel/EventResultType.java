package v.metamodel;

import app.model.ModelElement3;

/**
 * The result type of a business process event that a BPEL process handles. Callers tell it apart by its type alone.
 */
public interface EventResultType extends ModelElement3 {
}
