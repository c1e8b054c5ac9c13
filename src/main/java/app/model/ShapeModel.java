package app.model;

/**
 * The model of a shape that wraps an element of the flow (a sub-process and the element it
 * stands for): the element wrapped, kept as its "element".
 */
public interface ShapeModel extends ModelElement3 {

    default ModelElement3 getElement() {
        return getModelPropertyAsMetaModelElement("element");
    }
}
