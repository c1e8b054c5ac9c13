package app.changes;

/**
 * The changes of a project document (the project's own definition): its properties and entries.
 */
public interface DocumentChanges extends ChangeList {
}
