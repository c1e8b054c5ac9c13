package app.model;

/**
 * An end of an association as an element of its own, as the model hands it out: the element it is
 * typed by (property "type").
 */
public interface AssociationEndElement extends ModelElement3 {

    default ModelElement3 getTypeValue() {
        return getModelPropertyAsMetaModelElement("type");
    }
}
