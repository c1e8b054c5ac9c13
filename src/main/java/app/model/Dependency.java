package app.model;

/**
 * A dependency between two named elements (its client is the from end, its supplier the to end),
 * of a kind (an import, ...) and holding the stereotypes (manifest, use, ...) that mark it.
 */
public interface Dependency extends Relationship2 {

    /** The dependency's kind (its property "kind"), or null. */
    default DependencyKind getKind() {
        return DependencyKind.fromValue(getModelPropertyAsString("kind"));
    }

    default StereotypeSet getStereotypeHolder() {
        return getStereotypes(true);
    }

    default void setFromModelElement(NamedElement client) {
        getModelPropertyByName("fromModelElement").setValue(client);
    }

    default void setToModelElement(NamedElement supplier) {
        getModelPropertyByName("toModelElement").setValue(supplier);
    }
}
