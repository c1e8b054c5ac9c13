// Stand-in for the commercial JIDE grid's ISortableTableModel (no registry serves it): a table model
// that shows another model's rows sorted and says which columns may be sorted.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

public interface ISortableTableModel extends TableModel {

    TableModel getActualModel();

    boolean isColumnSortable(int column);

    void setColumnSortable(int column, boolean sortable);

    /** Sorts by this column (a second call on the same column reverses the order). */
    void sortColumn(int column);

    int getActualRowAt(int row);
}
