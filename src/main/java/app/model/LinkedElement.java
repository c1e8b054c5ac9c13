package app.model;

/**
 * A gate of a gateway: the relationship (its "relationship") along which the gate leads.
 */
public interface LinkedElement extends ModelElement3 {

    default ModelRelationship getRelationship() {
        return (ModelRelationship) getModelPropertyAsMetaModelElement("relationship");
    }
}
