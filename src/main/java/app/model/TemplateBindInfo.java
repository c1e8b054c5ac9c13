package app.model;

/**
 * The binding of a template, as the model hands it out: the type bound (by element or by name,
 * with its modifier) and the list of its parameters' bindings.
 */
public interface TemplateBindInfo extends ModelElement3 {

    ModelElement3 getBoundElement();

    void setBoundElement(ModelElement3 element);

    String getTypeName();

    void setTypeName(String name);

    String getTypeModifier();

    String getDescription();

    void setTypeModifier(String modifier);

    /** The bindings of the template's parameters; with create, the list is made when missing. */
    TypeBindList getBindList(boolean create);

    void setBindList(TypeBindList list);

    default TypeBindList getBindList() {
        return getBindList(false);
    }

    default void setTypeBindList(TypeBindList list) {
        setBindList(list);
    }

    default ModelElement3 getTypeElement() {
        return getBoundElement();
    }

    default ModelElement3 getBindedTypeElement() {
        return getBoundElement();
    }

    default String getBindedTypeName() {
        return getTypeName();
    }

    /** The text written after the bound type. */
    default String getSuffix() {
        return getTypeModifier();
    }

    default void setSuffix(String suffix) {
        setTypeModifier(suffix);
    }
}
