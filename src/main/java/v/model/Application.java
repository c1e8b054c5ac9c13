package v.model;

import app.model.ModelElement3;

/**
 * An XPDL application a task's tools call: its id and formal parameters.
 */
public interface Application extends ModelElement3 {
    String getApplicationId();

    FormalParameter.List getFormalParameters();

    /** The applications a pool declares, in order. */
    interface List {
        Application[] toArray();

        default Application[] getItems() {
            return toArray();
        }
    }
}
