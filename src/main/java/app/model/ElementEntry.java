package app.model;

import app.metamodel.PropertySet;

/**
 * A glossary term as a Zachman cell lists it: an aliasable element with its properties
 * ("properties").
 */
public interface ElementEntry extends app2.model.AliasableElement {

    /** The term's property list; null where it has none and create is false. */
    default PropertySet getPropertySet(boolean create) {
        return (PropertySet) getModelPropertyAsCompositeMetaModelElementCollection("properties", create);
    }
}
