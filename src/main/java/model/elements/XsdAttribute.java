package model.elements;

import app.model.ModelElement3;

/**
 * The detail of an XML schema field type written as an attribute: its "use" selection and its
 * fixed value ("fixed").
 */
public interface XsdAttribute extends ModelElement3 {

    default String getFixed() {
        return getModelPropertyAsString("fixed");
    }
}
