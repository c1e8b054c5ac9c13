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

    /**
     * The values as an ElementList (its "values"); null where it has none and create is false. A
     * list held under another type is moved into one.
     */
    default app2.model.ElementList getValues(boolean create) {
        ModelElementCollection held = getModelPropertyAsMetaModelElementCollection("values");
        if (held instanceof app2.model.ElementList || (held == null && !create)) {
            return (app2.model.ElementList) held;
        }
        app2.model.ElementList values = new app2.model.ElementList();
        if (held != null) {
            for (ModelElement3 value : held.toMetaModelElementArray()) {
                values.addMetaModelElement(value);
            }
        }
        setModelPropertyAsMetaModelElementCollection("values", values);
        return values;
    }

    /** The element the slot gives its values for: its defining feature. */
    default ModelElement3 getElement() {
        return getDefiningFeature();
    }

    default ModelElement3 getFeature() {
        return getDefiningFeature();
    }
}
