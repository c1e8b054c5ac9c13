package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

/**
 * A table whose rows sort when a column header is clicked: a first click sorts the column
 * ascending, the next one on the same column descending. The model sorts its own rows (see
 * {@link BaseTableModel}), so row indices of the view and the model stay the same.
 */
public class SortableTable extends ObjectTable {

    public SortableTable(TableModel model) {
        super(model);
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                if (column >= 0) {
                    sortByColumn(convertColumnIndexToModel(column));
                }
            }
        });
    }

    /** Sorts by the model column, toggling the direction when it is the column already sorted. */
    public void sortByColumn(int column) {
        if (!(getModel() instanceof BaseTableModel)) {
            return;
        }
        BaseTableModel model = (BaseTableModel) getModel();
        if (!model.isSortableColumn(column)) {
            return;
        }
        boolean ascending = column != model.getSortColumn() || !model.isAscending();
        clearSelection();
        model.sortByColumn(column, ascending);
        model.fireTableDataChanged();
        getTableHeader().repaint();
    }
}
