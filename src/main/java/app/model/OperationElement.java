package app.model;

/**
 * An operation as the code engineering and notation code edit it: its flags, type modifier,
 * template binding and documentation, and the language detail that holds its code modifiers
 * (a Java CodeDetail, a C#, C++ or VB ReturnTypeInfo, an ActionScript MethodDetail).
 */
public interface OperationElement extends Operation, TypedElement {

    void setAbstract(boolean value);

    void setStatic(boolean value);

    void setLeaf(boolean value);

    void setTypeModifier(String modifier);

    void setTemplateBindInfo(TemplateBindInfo info);

    void setDocumentation(String documentation);

    /** The operation's language detail, or null when it has none. */
    CodeDetail getCodeDetail();

    void setCodeDetail(CodeDetail detail);

    /** The C#, C++ or VB detail (getReturnTypeInfo), held where the operation's menus set it. */
    default void setReturnTypeInfo(ReturnTypeInfo info) {
        setDotnetCodeDetail(info);
    }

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

    /** The binding of the template the return type is (property "templateBindInfo", which setTemplateBindInfo writes), or null. */
    default TemplateBindInfo getTemplateBinding() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setTemplateBindInfo(info);
    }

    default TemplateBindInfo getTypeRef() {
        return getTemplateBinding();
    }

    /** The return type's element, or null when it is written by name. */
    default ModelElement3 getReferencedElement() {
        return getReturnType();
    }

    /** The return type as it is set: an element or its name; null when none is. */
    default Object getReturnTypeRef() {
        return getReturnTypeValue();
    }

    /** The text written after the return type (such as "[]" or "*"). */
    default String getMultiplicity() {
        return getReturnTypeModifier();
    }

    default void setMultiplicity(String modifier) {
        setTypeModifier(modifier);
    }

    /** The multiplicity of the return type (property "multiplicity"). */
    default String getRawMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    default void setRawMultiplicity(String multiplicity) {
        setModelPropertyAsString("multiplicity", multiplicity);
    }

    default String getQualifier() {
        return getModelPropertyAsString("qualifier");
    }

    default void setQualifier(String qualifier) {
        setModelPropertyAsString("qualifier", qualifier);
    }

    default String getRoleName() {
        return getModelPropertyAsString("roleName");
    }

    default void setRoleName(String roleName) {
        setModelPropertyAsString("roleName", roleName);
    }

    /** The names of the exceptions the operation raises (property "qualifiers"). */
    default String[] getQualifiers() {
        return getModelPropertyAsStringArray("qualifiers");
    }

    default void setQualifiers(String[] names) {
        setModelPropertyAsStringArray("qualifiers", names);
    }

    /** The names of the tags the operation carries, in order (property "orderedNames"). */
    default String[] getOrderedNames() {
        return getModelPropertyAsStringArray("orderedNames");
    }

    default void setOrderedNames(String[] names) {
        setModelPropertyAsStringArray("orderedNames", names);
    }

    /** The operation's template parameters (composite property "templateParameters"), made when missing. */
    default ModelElementCollection getTemplateParameters() {
        return getModelPropertyAsCompositeMetaModelElementCollection("templateParameters", true);
    }

    /** The value specifications naming the classes the operation refers to, as its value list. */
    default ModelElementCollection getEnumLiterals() {
        return getValueList();
    }

    default void setOwnerName(String key) {
        setKey(key);
    }

    /** The type that owns the operation, by name (property "ownerType"). */
    default void setOwnerElement(OwnerType owner) {
        setModelPropertyAsString("ownerType", owner == null ? null : owner.getName());
    }

    /** The name of the type that owns the operation, as setOwnerElement keeps it; null when none. */
    default String getOwnerTypeName() {
        return getModelPropertyAsString("ownerType");
    }

    default DependencyKind getDependencyKind() {
        return getVisibility();
    }

    /** The alias the operation's name is written under (property "alias"); blank when none. */
    default String getAlias() {
        return getModelPropertyAsString("alias");
    }

    /** The value specifications of the operation's body (property "elementList"). */
    app2.model.ElementList getElementList();

    void setExceptionSpec(ExceptionSpec exceptions);

    void setDataType(DataType3 type);
}
