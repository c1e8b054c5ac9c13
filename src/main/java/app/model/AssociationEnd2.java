package app.model;

/**
 * An association end in the element view that the model hands out.
 */
public interface AssociationEnd2 extends ModelElement3 {
}
