package app.metamodel;

import app.model.ModelElement3;

/**
 * A terminate activity: it ends the process.
 */
public interface TerminateActivity extends ModelElement3 {
}
