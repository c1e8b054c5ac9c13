package app.shapes;

import app.model.DataObject;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * A shape that shows a data object of a business process (a data object, data input or data
 * output).
 */
public interface DataShape extends DiagramNode {

    /** The data object the shape shows, or null. */
    default DataObject getDataInput() {
        ModelElement3 element = getModelElement();
        return element instanceof DataObject ? (DataObject) element : null;
    }
}
