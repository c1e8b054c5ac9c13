package app.model;

/**
 * A model element that the ORM maps or leaves virtual: its persistence, the "persistable"
 * property that ORMClassDetail also reads (2 for a virtual element, one that has no table).
 */
public interface PersistableElement extends ModelElement3 {

    default int getPersistence() {
        return getModelPropertyAsInt("persistable");
    }
}
