package v.metamodel;

import app.model.ModelElement3;

/**
 * The embedded sub-process type of a business process sub-process. Callers tell it apart by its type alone.
 */
public interface EmbeddedSubProcessType extends ModelElement3 {
}
