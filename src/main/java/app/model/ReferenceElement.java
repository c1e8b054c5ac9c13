package app.model;

/**
 * A model element that stands for a diagram (an overview's diagram reference): the id of that
 * diagram, kept in its "diagramId" property.
 */
public interface ReferenceElement extends ModelElement3 {

    default String getDiagramId() {
        return getModelPropertyAsString("diagramId");
    }

    /** The name of the reference's kind: its model type. */
    default String getTypeName() {
        return getModelType();
    }
}
