package app.model;

/**
 * A classifier container, such as a Zachman cell: the ids of the type concepts it lists (property
 * "typeNames"), its associations and its rule owners.
 */
public interface ClassifierContainer extends ModelElement3 {

    /** The Zachman container that holds the cell; null for a container outside one. */
    default ZachmanContainer getOwner() {
        ModelElement3 owner = getOwnerElement();
        return owner instanceof ZachmanContainer ? (ZachmanContainer) owner : null;
    }

    default String[] getTypeNames() {
        return getModelPropertyAsStringArray("typeNames");
    }

    default AssociationSet getAssociationSet() {
        return (AssociationSet) getModelPropertyAsCompositeMetaModelElementCollection("associations", true);
    }

    default RuleOwnerSet getRuleOwnerSet() {
        return (RuleOwnerSet) getModelPropertyAsCompositeMetaModelElementCollection("ruleOwners", true);
    }
}
