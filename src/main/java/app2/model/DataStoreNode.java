package app2.model;

import app.model.ModelElement3;

/** A data store node of an activity: the model element of type "DataStoreNode". */
public interface DataStoreNode extends ModelElement3 {
}
