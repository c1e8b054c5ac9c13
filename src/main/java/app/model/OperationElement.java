package app.model;

/**
 * An operation as the code engineering and notation code edit it: its flags, type modifier,
 * template binding and documentation, and the language detail that holds its code modifiers
 * (a Java CodeDetail, a C#, C++ or VB ReturnTypeInfo, an ActionScript MethodDetail).
 */
public interface OperationElement extends Operation {

    void setAbstract(boolean value);

    void setStatic(boolean value);

    void setLeaf(boolean value);

    void setTypeModifier(String modifier);

    void setTemplateBindInfo(TemplateBindInfo info);

    void setDocumentation(String documentation);

    /** The operation's language detail, or null when it has none. */
    CodeDetail getCodeDetail();

    void setCodeDetail(CodeDetail detail);

    /** The detail as a C#, C++ or VB detail, or null when it is none. */
    ReturnTypeInfo getReturnTypeInfo();

    void setReturnTypeInfo(ReturnTypeInfo info);

    /** The detail as an ActionScript detail, or null when it is none. */
    MethodDetail getMethodDetail();

    /** The operation's EJB code detail (composite property "ejbCodeDetail"), or null. */
    default OperationCodeDetail getEjbCodeDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
        return detail instanceof OperationCodeDetail ? (OperationCodeDetail) detail : null;
    }

    default void setEjbCodeDetail(OperationCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ejbCodeDetail", detail);
    }

    /** The type the operation is written with (its return type's name). */
    default String getTypeName() {
        return getReturnTypeName();
    }

    default void setTypeName(String name) {
        setReturnTypeName(name);
    }

    /** The operation's default value (composite property "defaultValue"), or null. */
    default ValueSpecification getDefaultValue() {
        ModelElement3 value = getModelPropertyAsCompositeMetaModelElement("defaultValue");
        return value instanceof ValueSpecification ? (ValueSpecification) value : null;
    }

    default void setDefaultValue(ValueSpecification value) {
        setModelPropertyAsCompositeMetaModelElement("defaultValue", value);
    }

    /** The key of the operation's qualifier (property "key"). */
    default void setKey(String key) {
        setModelPropertyAsString("key", key);
    }
}
