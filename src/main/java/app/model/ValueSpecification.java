package app.model;

/**
 * A value specification, as the model hands it out: a literal value, an expression body, or a
 * reference to an element, with its type.
 */
public interface ValueSpecification extends ModelElement3 {

    String getValue();

    void setValue(String value);

    void setValue(ModelElement3 value);

    String getBody();

    void setBody(String body);

    void setExpression(String expression);

    ModelElement3 getReferencedElement();

    void setReferencedElement(ModelElement3 element);

    ModelElement3 getType();

    void setType(ModelElement3 type);

    ModelElement3 getElement();

    void setElement(ModelElement3 element);

    void addElement(ModelElement3 element);

    /** The value as text: the body of an expression, else the literal value. */
    default String getText() {
        String body = getBody();
        return body != null ? body : getValue();
    }

    default String getValueText() {
        return getText();
    }

    default ModelElement3 getTypeElement() {
        return getType();
    }

    /** The name of the type, or null when no type is set. */
    default String getTypeName() {
        ModelElement3 type = getType();
        return type == null ? null : type.getName();
    }

    default ModelElement3 getModelElement() {
        return getElement();
    }

    /** Refers to an element by name, when no element of the model has it. */
    default void setReferencedName(String name) {
        setModelPropertyAsTextMetaModelElement("referencedElement", name);
    }

    /** The element the value stands for (its "instance"), or null. */
    default ModelElement3 getInstance() {
        return getModelPropertyAsMetaModelElement("instance");
    }

    /** The element the value points at: its instance. */
    default ModelElement3 getTarget() {
        return getInstance();
    }

    /** The participant the value names: its instance. */
    default ModelElement3 getParticipant() {
        return getInstance();
    }

    /** The literal element the value holds (its "value" set as an element), or null when it holds text. */
    default ModelElement3 getLiteral() {
        return getModelPropertyAsMetaModelElement("value");
    }
}
