package app.metamodel;

import app.model.ModelElement3;
import app.model.Activity;

/**
 * A compensate activity: it compensates the scope (an activity) it names.
 */
public interface CompensateActivity extends ModelElement3 {
    Activity getScope();
}
