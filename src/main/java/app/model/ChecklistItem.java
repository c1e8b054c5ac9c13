package app.model;

/**
 * An item of a task's or a diagram's checklist (its name is the item's text).
 */
public interface ChecklistItem extends ModelElement3 {

    /** The item's description text. */
    default String getDescription() {
        return getModelPropertyAsString("description");
    }
}
