package app.changes;

/**
 * One change of a listed item, as a change event reports it: the item before and after the
 * change, and the flags of what changed (such as the CHANGE flags of a use case entry).
 */
public class ChangeInfo {

    private final Object oldValue;
    private final Object newValue;
    private final int changes;

    public ChangeInfo(Object oldValue, Object newValue, int changes) {
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.changes = changes;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    /** Whether any of the given flags is among the changes. */
    public boolean hasChange(int flag) {
        return (changes & flag) != 0;
    }

    public int getChanges() {
        return changes;
    }
}
