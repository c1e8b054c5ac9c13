package app.model;

/**
 * A slot of an instance specification: the feature (an attribute) it gives a value for, and that value.
 */
public interface Slot extends ModelElement3 {

    ModelElement3 getDefiningFeature();

    void setDefiningFeature(ModelElement3 feature);

    ModelElement3 getValue();

    /** The value specifications the slot holds (its "values"), in order; null when it has none. */
    default ValueSpecification[] getValues() {
        ModelElementCollection values = getModelPropertyAsMetaModelElementCollection("values");
        if (values == null) {
            return null;
        }
        java.util.List<ValueSpecification> result = new java.util.ArrayList<ValueSpecification>();
        for (ModelElement3 value : values.toMetaModelElementArray()) {
            if (value instanceof ValueSpecification) {
                result.add((ValueSpecification) value);
            }
        }
        return result.toArray(new ValueSpecification[result.size()]);
    }

    default ModelElement3 getFeature() {
        return getDefiningFeature();
    }
}
