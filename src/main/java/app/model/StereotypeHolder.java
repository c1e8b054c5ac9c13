package app.model;

/**
 * A model element with one stereotype: the first of those applied to it, or null.
 */
public interface StereotypeHolder extends ModelElement3 {

    Stereotype getStereotype();
}
