package app.model;

/**
 * The binding of one template parameter, as the model hands it out: the binding of the type
 * that the parameter takes, itself a {@link TemplateBindInfo} that may bind further parameters.
 */
public interface TypeBindDetails extends ModelElement3 {

    /** The binding of the type the parameter takes (property "arguments"). */
    default TemplateBindInfo getBindInfo() {
        ModelElement3 bound = getModelPropertyAsMetaModelElement("arguments");
        return bound instanceof TemplateBindInfo ? (TemplateBindInfo) bound : null;
    }

    /** The kind of the binding (property "kind"); a binding of kind 1 is not checked. */
    default int getKind() {
        return getModelPropertyAsInt("kind");
    }

    default void setBindInfo(TemplateBindInfo info) {
        setModelPropertyAsMetaModelElement("arguments", info);
    }

    default TemplateBindInfo getTarget() {
        return getBindInfo();
    }

    /** The name of the type bound where no binding of it is kept: the binding's own name. */
    default String getTargetName() {
        return getName();
    }

    default TemplateBindInfo getTemplateInfo() {
        return getBindInfo();
    }

    default TemplateBindInfo getNestedBinding() {
        return getBindInfo();
    }

    /** The type the template parameter is bound to (its property "type"), or null. */
    default ModelElement3 getTypeElement() {
        return getModelPropertyAsMetaModelElement("type");
    }

    /** The binding of the type the argument is bound to (getBindInfo), or null. */
    default TemplateBindInfo getBoundType() {
        return getBindInfo();
    }
}
