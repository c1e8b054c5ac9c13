package app.model;

/**
 * An item of a working procedure: its name and, under it, its own numbered items.
 */
public interface DocumentationItem extends ModelElement3 {

    default Documentation getDocumentation() {
        return Documentation.of(this);
    }

    /** The item's description text. */
    default String getDescription() {
        return getModelPropertyAsString("description");
    }
}
