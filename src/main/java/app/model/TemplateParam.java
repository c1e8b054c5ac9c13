package app.model;

/**
 * A template parameter of a class or operation (model type "TemplateParameter"); its type infos
 * name the types it is bound to.
 */
public interface TemplateParam extends ModelElement3 {

    TypeInfoList getTypeInfoList();

    default TypeInfoList getBoundList() {
        return getTypeInfoList();
    }
    default TypeInfoList getTypeInfos() {
        return getTypeInfoList();
    }

    default TypeInfoList getTypeList() {
        return getTypeInfoList();
    }

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }

    /** Its description: the parameter's documentation. */
    default String getDescription() {
        return getModelPropertyAsString("documentation");
    }

    default void setDefaultValue(String value) {
        setModelPropertyAsString("defaultValue", value);
    }

    /** The types the parameter is bound to (getTypeInfoList). */
    default TypeInfoList getConstraints() {
        return getTypeInfoList();
    }
}
