package app2.model;

import v.model.Association2;

/**
 * A property that refers to an association of the model; reports list the association it holds.
 */
public interface AssociationLinkProperty {

    /** The association held, or null. */
    Association2 getAssociation();
}
