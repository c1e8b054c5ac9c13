package app2.model;

import app.model.ModelElement3;

/**
 * The system boundary of a use case diagram.
 */
public interface SystemElement extends ModelElement3 {
}
