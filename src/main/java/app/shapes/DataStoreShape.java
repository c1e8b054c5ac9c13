package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process data store, which shows the state (a data object state, by id) its
 * element is in.
 */
public interface DataStoreShape extends DiagramNode {

    String getDataStateId();

    void setDataStateId(String id);
}
