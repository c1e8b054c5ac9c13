package v.model;

import app.model.ParameterDirection;
import app.model.ParameterElement;
import app.model.ModelElement3;
import app.model.Multiplicity;
import app.model.ParameterDetail;
import app.model.ParameterInfo;
import app.model.TemplateBindInfo;

/**
 * A parameter of an operation: its multiplicity and direction.
 */
public interface Parameter2 extends ModelElement3, ParameterElement {

    default String getMultiplicity() {
        return getModelPropertyAsString("multiplicity");
    }

    default void setMultiplicity(String value) {
        setModelPropertyAsString("multiplicity", value);
    }

    default ParameterDirection getDirection() {
        return ParameterDirection.fromValue(getModelPropertyAsString("direction"));
    }

    default void setDirection(ParameterDirection direction) {
        setModelPropertyAsString("direction", direction == null ? null : direction.getValue());
    }

    /** The parameter's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default ParameterInfo getParameterInfo() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof ParameterInfo ? (ParameterInfo) detail : null;
    }

    /** The parameter's Java code detail (composite property "javaCodeDetail"), or null. */
    default ParameterDetail getParameterDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("javaCodeDetail");
        return detail instanceof ParameterDetail ? (ParameterDetail) detail : null;
    }

    default void setParameterDetail(ParameterDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("javaCodeDetail", detail);
    }

    /** The array suffix written after the type (its type modifier, such as "[]"), or null when it has none. */
    default String getArraySuffix() {
        String modifier = getTypeModifier();
        return modifier == null || modifier.length() == 0 ? null : modifier;
    }

    /** The text written after the parameter's type (such as "[]" or "*"), or null. */
    default String getTypeModifier() {
        return getModelPropertyAsString("typeModifier");
    }

    /** The binding of the template the parameter's type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTemplateBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setType(ModelElement3 type) {
        setModelPropertyAsMetaModelElement("type", type);
    }

    /** The type when an element of the model is the type, else null. */
    default ModelElement3 getTypeElement() {
        Object type = getTypeValue();
        return type instanceof ModelElement3 ? (ModelElement3) type : null;
    }

    /** The type's text when no element of the model is the type, else null. */
    default String getTypeName() {
        Object type = getTypeValue();
        return type instanceof ModelElement3 ? null : (String) type;
    }

    /** The type written by name, when no element of the model is the type. */
    default void setTypeName(String name) {
        setModelPropertyAsTextMetaModelElement("type", name);
    }

    default TemplateBindInfo getTemplateBinding() {
        return getTemplateBindInfo();
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    default void setTemplateBindInfo(TemplateBindInfo info) {
        setTemplateBinding(info);
    }

    /** Sets the parameter's type to the element. */
    default void setTypeElement(ModelElement3 type) {
        setType(type);
    }

    /** The parameter's C++, C# and Visual Basic code detail, as {@link #getParameterInfo()}. */
    default ParameterInfo getCodeDetail() {
        return getParameterInfo();
    }

    default void setCodeDetail(ParameterInfo detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }

    default String getQualifier() {
        return getModelPropertyAsString("qualifier");
    }

    default void setQualifier(String qualifier) {
        setModelPropertyAsString("qualifier", qualifier);
    }

    default TemplateBindInfo getTypeRef() {
        return getTemplateBinding();
    }

    /** The parameter's type element, or null when the type is written by name. */
    default ModelElement3 getReferencedElement() {
        return getModelPropertyAsMetaModelElement("type");
    }

    /** The parameter's type as it is set: an element or its name; null when none is. */
    default Object getInitialTypeRef() {
        return getTypeValue();
    }

    default String getRoleName() {
        return getModelPropertyAsString("roleName");
    }

    default void setRoleName(String roleName) {
        setModelPropertyAsString("roleName", roleName);
    }

    /** The element the default value refers to (an attribute or a literal), or null when it is text. */
    default ModelElement3 getDefaultType() {
        return getModelPropertyAsMetaModelElement("defaultValue");
    }

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }

    default void setDefaultValue(String value) {
        setModelPropertyAsString("defaultValue", value);
    }

    /** The key of the parameter's qualifier (property "key"). */
    default void setOwnerName(String key) {
        setModelPropertyAsString("key", key);
    }

    /** The multiplicity element (property "multiplicity"), or null while it is none or text. */
    default Multiplicity getMultiplicityDetail() {
        ModelElement3 multiplicity = getModelPropertyAsMetaModelElement("multiplicity");
        return multiplicity instanceof Multiplicity ? (Multiplicity) multiplicity : null;
    }

    default void setMultiplicity(Multiplicity multiplicity) {
        setModelPropertyAsMetaModelElement("multiplicity", multiplicity);
    }

    /** The binding of the template the parameter's type is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTypeBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTypeBindInfo(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    default void setTypeModifier(String modifier) {
        setModelPropertyAsString("typeModifier", modifier);
    }

    default TemplateBindInfo getBindInfo() {
        return getTemplateBindInfo();
    }
}
