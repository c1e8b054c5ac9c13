package app.change;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.model.ModelItem;

/**
 * The property changes of one model element between two revisions, an item of the teamwork change
 * tree: comparing two revisions records each changed property in it, and applying it copies the
 * element's changed values into the target project after the elements it refers to.
 */
public class ChangeSet extends ModelItem implements app.changes.ChangeTarget {

    private final List<ChangeState> changes = new ArrayList<ChangeState>();

    public ChangeSet() {
        this(null);
    }

    /**
     * @param elementId the id of the model element whose properties changed
     */
    public ChangeSet(String elementId) {
        super(elementId, null);
    }

    public void add(ChangeState change) {
        changes.add(change);
    }

    public void addChange(ChangeState change) {
        add(change);
    }

    public void remove(ChangeState change) {
        changes.remove(change);
    }

    public ChangeState[] getChanges() {
        return changes.toArray(new ChangeState[changes.size()]);
    }

    /** The changed settings a property table lists: the changes. */
    public ChangeState[] getSettings() {
        return getChanges();
    }

    public boolean hasChanges() {
        return !changes.isEmpty();
    }
}
