package app.model;

/**
 * An element that stereotypes are applied to, with its stereotype set under the names callers use.
 */
public interface StereotypedElement extends ModelElement3 {

    default StereotypeSet getStereotypeList(boolean create) {
        return getStereotypes(create);
    }
}
