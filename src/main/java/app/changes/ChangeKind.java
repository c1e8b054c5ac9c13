package app.changes;

public enum ChangeKind {
    ATTRIBUTE, MODIFIED
}
