package app.model;

/**
 * The checklist of a task, gateway or business process diagram: its items are its children.
 */
public interface ChecklistItems extends ModelElement3 {
}
