package app.model;

/**
 * One end of an association, as the model hands it out.
 */
public interface AssociationEnd3 extends ModelElement3 {
}
