package app.dispatch4;

import app.model.ModelRepository2;

/**
 * The base of the code model listeners that queue model changes: the repository the changes are
 * made in.
 */
public abstract class ListenerBase {

    private ModelRepository2 target;

    public ModelRepository2 getTarget() {
        return target;
    }

    public void setTarget(ModelRepository2 target) {
        this.target = target;
    }
}
