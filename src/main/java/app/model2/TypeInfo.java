package app.model2;

import app.model.ModelElement3;

/**
 * One type of a template parameter: a plain type name or a model element.
 */
public interface TypeInfo extends ModelElement3 {

    default String getTypeName() {
        return getModelPropertyAsString("typeName");
    }

    default void setTypeName(String value) {
        setModelPropertyAsString("typeName", value);
    }

    /** The model element that is the type, where it is one. */
    default ModelElement3 getType() {
        return getModelPropertyAsMetaModelElement("type");
    }

    default void setType(ModelElement3 value) {
        setModelPropertyAsMetaModelElement("type", value);
    }

    /** The type as declared in text, when no type element stands for it: the type name. */
    default void setDeclaration(String declaration) {
        setTypeName(declaration);
    }

    /** The binding of the template the type is (composite property "templateTypeBindInfo"), or null. */
    default app.model.TemplateBindInfo getBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof app.model.TemplateBindInfo ? (app.model.TemplateBindInfo) info : null;
    }

    default ModelElement3 getTypeElement() {
        return getType();
    }

    default void setTypeElement(ModelElement3 type) {
        setType(type);
    }

    default ModelElement3 getModelElement() {
        return getType();
    }

    default void setModelElement(ModelElement3 type) {
        setType(type);
    }

    /** Its description: the type's documentation. */
    default String getDescription() {
        return getModelPropertyAsString("documentation");
    }
}
