package app.dependents;

import app.model.ModelElement3;
import app.undo.CompoundEdit;

/**
 * Holds the changes that follow a rename of an element (its names synchronized from its owner)
 * in one undo step with the rename: opened when made, ended by release.
 */
public class RenameGuard {

    private final ModelElement3 element;
    private final CompoundEdit edit = new CompoundEdit();

    public RenameGuard(ModelElement3 element) {
        this.element = element;
        edit.begin(0);
    }

    public ModelElement3 getElement() {
        return element;
    }

    public void release() {
        edit.end();
    }
}
