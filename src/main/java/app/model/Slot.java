package app.model;

/**
 * A slot of an instance specification: the feature (an attribute) it gives a value for, and that value.
 */
public interface Slot extends ModelElement3 {

    ModelElement3 getDefiningFeature();

    void setDefiningFeature(ModelElement3 feature);

    ModelElement3 getValue();

    default ModelElement3 getFeature() {
        return getDefiningFeature();
    }
}
