package app.buy;

/**
 * One entry of a history table: an element with its key, name, type, path, and its change kind
 * ('A' added, 'D' deleted, 'U' updated, ' ' unchanged).
 */
public class ElementPropertyBase {
    private final HistoryTreeTable owner;
    private final String key;
    private final String name;
    private final String type;
    private final String description;
    private final char changeKind;

    public ElementPropertyBase(HistoryTreeTable owner, String key, String name, String type, String description, char changeKind) {
        this.owner = owner;
        this.key = key;
        this.name = name;
        this.type = type;
        this.description = description;
        this.changeKind = changeKind;
    }

    /** A row whose description is a diagram's path, shown as its text. */
    public ElementPropertyBase(HistoryTreeTable owner, String key, String name, String type, Object description, char changeKind) {
        this(owner, key, name, type, description == null ? null : description.toString(), changeKind);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public char getChangeKind() {
        return changeKind;
    }

    /**
     * Opens this entry's history through the table's source, as a double click on the row does.
     */
    public void showHistory() {
        if (owner.listener == null) {
            return;
        }
        if (changeKind == 'U') {
            owner.listener.openUpdated(key, owner.level);
        }
        else if (changeKind == 'D') {
            owner.listener.openDeleted(key, owner.level);
        }
    }
}
