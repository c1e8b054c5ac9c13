package app.elements;

import app.model.ModelElement3;

/**
 * A business process data store (model type "BPDataStore"): how much it can hold, unless it is
 * unlimited.
 */
public interface ResourceCapacity extends ModelElement3 {

    int getCapacity();

    void setCapacity(int capacity);

    boolean isUnlimited();

    void setUnlimited(boolean unlimited);
}
