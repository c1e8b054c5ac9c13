package app.mapping4;

/**
 * What a code synchronization does, or did, with one mapped element or tree node: the change
 * found between the model and the code (NEW, ADDED, CHANGE, REMOVE, ...), how a match was made
 * (MATCHED, REUSED, REPLACED, MOVED, ...), and for a mapped member the role it plays (KEY,
 * GENERATED_KEY, EXCLUDED_KEY, ATTRIBUTE, ASSOCIATION, DELEGATE, INHERITANCE).
 */
public enum ActionKind {
    NONE,
    DEFAULT,
    NEW,
    ADD,
    ADDED,
    CHANGE,
    MODIFY,
    MODIFIED,
    UPDATE,
    UPDATED,
    CHILDREN_CHANGED,
    RENAME,
    REMOVE,
    REMOVED,
    DELETE,
    DELETED,
    UNCHANGED,
    UNVISITED,
    MATCHED,
    MERGED,
    REUSED,
    REPLACED,
    MOVED,
    KEEP,
    KEY,
    GENERATED_KEY,
    EXCLUDED_KEY,
    ATTRIBUTE,
    ASSOCIATION,
    DELEGATE,
    INHERITANCE;

    public String getName() {
        return name();
    }
}
