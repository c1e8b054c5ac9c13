package app.model;

/**
 * The multiplicity of an attribute, association end or parameter (model type "Multiplicity"), as
 * the model hands it out: whether its values are unique and whether they are ordered.
 */
public interface Multiplicity extends ModelElement3 {

    boolean isUnique();

    void setUnique(boolean unique);

    boolean isOrdered();

    void setOrdered(boolean ordered);
}
