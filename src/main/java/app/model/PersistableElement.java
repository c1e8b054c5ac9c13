package app.model;

/**
 * A model element that the ORM maps or leaves virtual: its persistence, the "persistable"
 * property that ORMClassDetail also reads (2 for a physical table or foreign key, the one that
 * database generation, reverse and synchronization take; unset reads as 2).
 */
public interface PersistableElement extends ModelElement3 {

    default int getPersistence() {
        return getModelPropertyAsString("persistable") == null ? 2 : getModelPropertyAsInt("persistable");
    }
}
