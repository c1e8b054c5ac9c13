package app.model8;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;

/**
 * The outcome of comparing two projects or two definitions: whether they differ, and the property
 * changes the comparison found, which a caller may drop before asking whether a difference is left.
 */
public class CompareResult extends BaseItem implements app.changes.ChangeTarget, app.items.PropertyItem {
    private boolean difference;
    private final List<ChangeState> changes = new ArrayList<ChangeState>();

    public void addChange(ChangeState change) {
        changes.add(change);
    }

    public ChangeState[] getChanges() {
        return changes.toArray(new ChangeState[changes.size()]);
    }

    public ChangeState[] getAttributes() {
        return getChanges();
    }

    public void addAttribute(ChangeState state) {
        addChange(state);
    }

    public void removeAttribute(ChangeState state) {
        changes.remove(state);
    }

    public boolean isDifference() {
        return difference;
    }

    public void setDifference(boolean difference) {
        this.difference = difference;
    }

    /** Set as different, or holding a property change. */
    public boolean hasDifference() {
        return isDifference() || !changes.isEmpty();
    }
}
