package app.model;

/**
 * A property of a Java annotation (model type "JavaAnnotationProperty"): its name, and its value,
 * either a text as written ("value") or a model element it refers to ("valueElement"), such as the
 * class of a class literal. A text set in place of an element drops the element.
 */
public interface AnnotationProperty extends ModelElement3 {

    default String getValueText() {
        return getModelPropertyAsString("value");
    }

    default void setValue(String text) {
        setModelPropertyAsMetaModelElement("valueElement", null);
        setModelPropertyAsString("value", text);
    }

    default void setReferencedName(String name) {
        setValue(name);
    }

    default ModelElement3 getValueElement() {
        return getModelPropertyAsMetaModelElement("valueElement");
    }

    default ModelElement3 getReferencedElement() {
        return getValueElement();
    }

    default void setValue(ModelElement3 element) {
        setModelPropertyAsMetaModelElement("valueElement", element);
    }

    default void setReference(ModelElement3 element) {
        setValue(element);
    }

    default void setTarget(ModelElement3 element) {
        setValue(element);
    }

    default void setReferencedElement(ModelElement3 element) {
        setValue(element);
    }
}
