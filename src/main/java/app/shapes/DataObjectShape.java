package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a business process data object or data input, which shows the state (a data object state, by id) its
 * element is in.
 */
public interface DataObjectShape extends DataShape {

    String getDataStateId();

    void setDataStateId(String id);
}
