package app.changes;

/**
 * A change of one detail of a value: the value and the kinds of change (UseCaseEntry.CHANGE_*).
 */
public class ChangeDetail {

    private final Object value;
    private final int changes;

    public ChangeDetail(Object value, int changes) {
        this.value = value;
        this.changes = changes;
    }

    public Object getValue() {
        return value;
    }

    public boolean hasChange(int flag) {
        return (changes & flag) != 0;
    }
}
