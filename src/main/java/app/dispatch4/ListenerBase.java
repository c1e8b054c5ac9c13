package app.dispatch4;

import app.model.ModelRepository2;

/**
 * The base of the code model listeners that queue model changes: each names the repository the
 * changes are made in.
 */
public abstract class ListenerBase {

    /** The repository of the project the listener's code model belongs to, as it is now. */
    public abstract ModelRepository2 getTarget();
}
