package app.model;

import app.metamodel.PropertySet;
import app.modeling.ui.AliasElement;

/**
 * A glossary term as a Zachman cell lists it: its aliases ("aliases") and its properties
 * ("properties").
 */
public interface ElementEntry extends ModelElement3 {

    /** The term's alias list; null where it has none and create is false. */
    default AliasElement getAliasElement(boolean create) {
        return (AliasElement) getModelPropertyAsCompositeMetaModelElementCollection("aliases", create);
    }

    /** The term's property list; null where it has none and create is false. */
    default PropertySet getPropertySet(boolean create) {
        return (PropertySet) getModelPropertyAsCompositeMetaModelElementCollection("properties", create);
    }
}
