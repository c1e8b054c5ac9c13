package app.model;

/**
 * A generalization from a specific classifier (its from element) to a general one (its to
 * element), as the model hands it out.
 */
public interface Generalization extends Relationship2 {

    boolean isSubstitutable();

    void setSubstitutable(boolean substitutable);

    default boolean getSubstitutable() {
        return isSubstitutable();
    }

    /** The general classifier. */
    default Classifier getSuperClassifier() {
        return getToModelElement();
    }

    default void setParent(Classifier general) {
        setToModelElement(general);
    }

    default void setChild(PackageElement specific) {
        setFromModelElement(specific);
    }

    /** The generalization set that holds this generalization, or null (property "generalizationSet"). */
    default GeneralizationSet getGeneralizationSet() {
        return (GeneralizationSet) getModelPropertyAsMetaModelElement("generalizationSet");
    }

    default GeneralizationSet getContainingGeneralizationSet() {
        return getGeneralizationSet();
    }
}
