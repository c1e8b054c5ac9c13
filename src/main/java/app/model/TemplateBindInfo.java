package app.model;

/**
 * The binding of a template, as the model hands it out: the type bound (by element or by name,
 * with its modifier) and the list of its parameters' bindings.
 */
public interface TemplateBindInfo extends ModelElement3 {

    /** The type bound (property "bindedType"), where it is an element of the model, else null. */
    default ModelElement3 getBoundElement() {
        return getModelPropertyAsMetaModelElement("bindedType");
    }

    default ModelElement3 getTargetElement() {
        return getBoundElement();
    }

    default String getTargetName() {
        return getTypeName();
    }

    default void setBoundElement(ModelElement3 element) {
        setModelPropertyAsMetaModelElement("bindedType", element);
    }

    /** The name of the type bound (property "bindedType") where no element is bound, else null. */
    default String getTypeName() {
        return getBoundElement() == null ? getModelPropertyAsString("bindedType") : null;
    }

    /** The name of the type bound when the binding names no element. */
    default String getBoundName() {
        return getTypeName();
    }

    default void setTypeName(String name) {
        setModelPropertyAsString("bindedType", name);
    }

    String getTypeModifier();

    String getDescription();

    void setTypeModifier(String modifier);

    default void setBindList(TypeBindList list) {
        setModelPropertyAsCompositeMetaModelElementCollection("details", list);
    }

    /** The bindings of the template's parameters (property "details"); with create, the list is made when missing. */
    default TypeBindList getBindList(boolean create) {
        Object list = getModelPropertyAsCompositeMetaModelElementCollection("details");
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
