package app.model;

/**
 * A generalization from a general classifier (its from element) to a specific one (its to
 * element), as the model hands it out; its target is the general classifier.
 */
public interface Generalization extends Relationship2 {

    boolean isSubstitutable();

    void setSubstitutable(boolean substitutable);

    default boolean getSubstitutable() {
        return isSubstitutable();
    }

    /** The general classifier. */
    default Classifier getSuperClassifier() {
        return getFromModelElement();
    }

    /** The general classifier, as the readers of a class's generalizations name it. */
    @Override
    default Classifier getTarget() {
        return getFromModelElement();
    }

    default void setParent(Classifier general) {
        setFromModelElement(general);
    }

    default void setChild(PackageElement specific) {
        setToModelElement(specific);
    }

    /** The generalization set that holds this generalization, or null (property "generalizationSet"). */
    default GeneralizationSet getGeneralizationSet() {
        return (GeneralizationSet) getModelPropertyAsMetaModelElement("generalizationSet");
    }

    default GeneralizationSet getContainingGeneralizationSet() {
        return getGeneralizationSet();
    }

    /** The binding of the template the general classifier is (composite property "templateTypeBindInfo"), or null. */
    default TemplateBindInfo getTemplateBinding() {
        ModelElement3 info = getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
        return info instanceof TemplateBindInfo ? (TemplateBindInfo) info : null;
    }

    default void setTemplateBinding(TemplateBindInfo info) {
        setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", info);
    }

    default TemplateBindInfo getBindInfo() {
        return getTemplateBinding();
    }

    default TemplateBindInfo getTemplateBindInfo() {
        return getTemplateBinding();
    }

    default TemplateBindInfo getBinding() {
        return getTemplateBinding();
    }

    default TemplateBindInfo getTypeRef() {
        return getTemplateBinding();
    }

    /** The access of the inheritance (C++: public, protected or private); UNSPECIFIED when none is set. */
    default DependencyKind getAccess() {
        DependencyKind kind = DependencyKind.fromValue(getModelPropertyAsString("access"));
        return kind == null ? DependencyKind.UNSPECIFIED : kind;
    }

    default void setKind(DependencyKind kind) {
        setModelPropertyAsString("access", kind == null ? null : kind.getValue());
    }

    /** The C++ code detail ("DotNetGeneralizationCodeDetail", composite property "dotnetCodeDetail"), or null. */
    default v.model.GeneralizationCodeDetail getDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof v.model.GeneralizationCodeDetail ? (v.model.GeneralizationCodeDetail) detail : null;
    }

    default void setDetail(v.model.GeneralizationCodeDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }
}
