package app.changes;

public enum ChangeType {
    ADDED, DELETED, MODIFIED
}
