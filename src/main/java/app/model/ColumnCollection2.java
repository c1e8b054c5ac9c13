package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a database view (its "viewColumns").
 */
public interface ColumnCollection2 extends ModelElementCollection {

    /** The view's columns, in their order. */
    default ViewColumn[] getColumns() {
        List<ViewColumn> columns = new ArrayList<ViewColumn>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof ViewColumn) {
                columns.add((ViewColumn) element);
            }
        }
        return columns.toArray(new ViewColumn[columns.size()]);
    }

    /** The view's column entries, as the publisher's view table lists them (getColumns). */
    default ViewColumn[] getItems() {
        return getColumns();
    }

    default ViewColumn[] getColumnArray() {
        return getColumns();
    }
}
