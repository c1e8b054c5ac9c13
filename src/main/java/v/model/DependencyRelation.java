package v.model;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.StereotypeSet;

/**
 * A dependency such as a usage: its client and its supplier, and the stereotypes applied to it.
 */
public interface DependencyRelation extends ModelElement3 {

    Classifier getClient();

    void setClient(Classifier client);

    Classifier getSupplier();

    void setSupplier(Classifier supplier);

    default StereotypeSet getStereotypable() {
        return getStereotypes(true);
    }
}
