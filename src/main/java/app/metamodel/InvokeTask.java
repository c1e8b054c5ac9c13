package app.metamodel;

import app.model.ModelElement3;

/**
 * The invoke type of a task: it calls a partner's operation.
 */
public interface InvokeTask extends ModelElement3 {
}
