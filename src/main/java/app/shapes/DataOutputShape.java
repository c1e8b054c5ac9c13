package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process data output, which shows the state (a data object state, by id) its
 * element is in.
 */
public interface DataOutputShape extends DataShape {

    String getDataStateId();

    void setDataStateId(String id);
}
