package app.model;

/**
 * A realization (model type "Realization"), as the model hands it out: the interface realized (its
 * supplier and target, the relationship's from end) and the classifier that realizes (its client,
 * the to end), and the binding of the template parameters of a realized template.
 */
public interface InterfaceGeneralization extends Relationship2 {

    default Classifier getClient() {
        return getToModelElement();
    }

    default Classifier getSupplier() {
        return getFromModelElement();
    }

    /** The interface realized, as the readers of a class's realizations name it. */
    @Override
    default Classifier getTarget() {
        return getFromModelElement();
    }

    default void setChild(PackageElement child) {
        setToModelElement(child);
    }

    default void setParent(Classifier parent) {
        setFromModelElement(parent);
    }

    default void setSourceClassifier(Classifier source) {
        setFromModelElement(source);
    }

    default void setTargetClassifier(Classifier target) {
        setToModelElement(target);
    }

    /** The binding of the realized template's parameters (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTemplateBindInfo() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTemplateBinding(TemplateBindInfo binding) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", binding);
    }

    default TemplateBindInfo getBindInfo() {
        return getTemplateBindInfo();
    }

    default TemplateBindInfo getTemplateBinding() {
        return getTemplateBindInfo();
    }

    default TemplateBindInfo getTypeRef() {
        return getTemplateBindInfo();
    }
}
