package model.elements;

import app.model.ModelElement3;

/** The sequence content of an XML element detail, with its wildcard ("wildcard"), if any. */
public interface XmlSequenceDetail extends ModelElement3 {

    default ModelElement3 getWildcard() {
        return getModelPropertyAsCompositeMetaModelElement("wildcard");
    }
}
