package app.model;

/**
 * An item of a working procedure: its name and, under it, its own numbered items.
 */
public interface DocumentationItem extends ModelElement3 {

    default Documentation getDocumentation() {
        return Documentation.of(this);
    }

    /** Its items (the "procedures" collection that getDocumentation reads); with create an empty one is made. */
    default ModelElementCollection getElements(boolean create) {
        return getModelPropertyAsMetaModelElementCollection("procedures", create);
    }

    /** The steps under this one (its items, made where it had none). */
    default ModelElementCollection getSteps() {
        return getElements(true);
    }

    /** The item's description text. */
    default String getDescription() {
        return getModelPropertyAsString("description");
    }
}
