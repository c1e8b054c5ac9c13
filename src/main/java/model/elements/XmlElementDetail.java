package model.elements;

import app.model.ModelElement3;

/**
 * The XML schema detail of a class (its composite property "xsDetail"): the element name it is
 * written by, its substitution group and its content, a sequence or an occurrence detail.
 */
public interface XmlElementDetail extends ModelElement3 {

    default String getElementName() {
        return getModelPropertyAsString("elementName");
    }

    default ModelElement3 getSubstitutionGroup() {
        return getModelPropertyAsMetaModelElement("substitutionGroup");
    }

    default ModelElement3 getContent() {
        return getModelPropertyAsCompositeMetaModelElement("content");
    }
}
