package teamwork.ui;

import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Table view that will display list of element has icon in first column and it's type in second column.
 * This table will display list of items, each items need to have icon and label to be rendered.
 */
public class TypedTable<T> extends JTable {
  private final ItemRenderer<T> provider;

  /**
   * Column 0 is fixed at 20 pixels for the icon; the row height scales with the UI scale.
   */
  public TypedTable(ItemRenderer<T> provider, String... additionalColumns) {
    super(new RowTableModel(additionalColumns));

    this.provider = provider;

    TableColumn col0 = this.getTableHeader().getColumnModel().getColumn(0);
    col0.setMinWidth(20);
    col0.setMaxWidth(20);
    col0.setPreferredWidth(20);
    // default icon size 20
    this.setRowHeight(app.util.UiScale.getInstance().scale(20));

    col0.setCellRenderer(new IconCellRenderer(this));
  }

  public RowTableModel getTypedModel() {
    return (RowTableModel) super.getModel();
  }

  /**
   * Clears the model's data vector directly, which sends no table event by itself.
   */
  @SuppressWarnings("unchecked")
  public void clearRows() {
    this.getTypedModel().getDataVector().clear();
  }

  /**
   * Fills the icon and name, then one value per extra column; missing values become null and extra
   * ones are dropped.
   */
  public void addRow(T item, Object... columns) {
    RowTableModel model = this.getTypedModel();
    int count = this.getColumnCount();
    List<Object> cols = new Vector<Object>(count);
    cols.add(provider.getIcon(item));
    cols.add(provider.getText(item));
    for (int i = 2, j = 0; i < count; i++, j++) {
      cols.add(columns != null && j < columns.length ? columns[j] : null);
    }

    model.addRow(cols.toArray());
  }

  /**
   * Adding rows fires its own events; only an empty list needs an explicit data change, since
   * clearing the vector fires nothing.
   */
  public void setRows(T... items) {
    clearRows();
    // add new items
    if (items != null)
      for (T item : items) {
        this.addRow(item);
      }

    if (items == null || items.length == 0) {
      // notify to update UI
      // The consumers of table model usually listen to this event
      // and do something with UI component like decide when to enable button or not.
      TableModel tableModel = getModel();
      if (tableModel instanceof AbstractTableModel)
        ((AbstractTableModel)tableModel).fireTableDataChanged();
    }
  }
}
