package app.model;

/**
 * The column of an embedded attribute for one association of its owner (model type
 * "CompositeAssociationDBColumn"): properties "association" and "column".
 */
public interface CompositeColumnLink extends ColumnLink {

    default AssociationLink getAssociation() {
        return (AssociationLink) getModelPropertyAsMetaModelElement("association");
    }

    default void setAssociation(AssociationLink association) {
        setModelPropertyAsMetaModelElement("association", association);
    }
}
