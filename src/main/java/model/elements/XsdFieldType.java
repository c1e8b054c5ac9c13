package model.elements;

import app.model.ModelElement3;

/**
 * The XML schema field type of an attribute, which the attribute owns through its composite
 * property "fieldType": its detail ("type"), an element (XsdElement) or an attribute (XsdAttribute).
 */
public interface XsdFieldType extends ModelElement3 {

    default ModelElement3 getType() {
        return getModelPropertyAsCompositeMetaModelElement("type");
    }
}
