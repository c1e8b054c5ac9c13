package app.model;

/**
 * The binding of a template, as the model hands it out: the type bound (by element or by name,
 * with its modifier) and the list of its parameters' bindings.
 */
public interface TemplateBindInfo extends ModelElement3 {

    ModelElement3 getBoundElement();

    default ModelElement3 getTargetElement() {
        return getBoundElement();
    }

    default String getTargetName() {
        return getTypeName();
    }

    void setBoundElement(ModelElement3 element);

    String getTypeName();

    /** The name of the type bound when the binding names no element. */
    default String getBoundName() {
        return getTypeName();
    }

    void setTypeName(String name);

    String getTypeModifier();

    String getDescription();

    void setTypeModifier(String modifier);

    void setBindList(TypeBindList list);

    /** The bindings of the template's parameters (property "bindList"); with create, the list is made when missing. */
    default TypeBindList getBindList(boolean create) {
        ModelProperty property = getModelPropertyByName("bindList");
        Object list = property == null ? null : property.getValue();
        if (list == null && create) {
            list = new TypeBindList();
            setBindList((TypeBindList) list);
        }
        return list instanceof TypeBindList ? (TypeBindList) list : null;
    }

    default TypeBindList getBindings() {
        return getBindList(false);
    }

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

    default ModelElement3 getElement() {
        return getBoundElement();
    }
}
