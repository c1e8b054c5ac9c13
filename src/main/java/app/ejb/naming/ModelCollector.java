/*
 * Gathers models and features into two insertion-ordered lists, skipping nulls and anything
 * already present by equals, and exposes membership tests plus the features as an array.
 */
package app.ejb.naming;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model3.ModelElement2;
import app.model3.Namespace;

public class ModelCollector {
    private ArrayList models   = new ArrayList();
    private ArrayList features = new ArrayList();

    public void addModel(ModelElement3 model) {
        if(model != null && !models.contains(model)) {
            models.add(model);
        }
    }

    public void addFeature(ModelElement2 feature) {
        if(feature != null && !features.contains(feature)) {
            features.add(feature);
        }
    }

    public boolean containsModel(ModelElement3 model) {
        return models.contains(model);
    }

    public boolean containsFeature(ModelElement2 feature) {
        return features.contains(feature);
    }

    /**
     * Every stored feature must be a Namespace at runtime, or toArray throws ArrayStoreException.
     */
    public Namespace[] toFeatureArray() {
        return (Namespace[])features.toArray(
            new Namespace[ features.size() ]);
    }
}
