/*
 * Searches the value in one fixed table model column, read at the given row index, and reports
 * that column index so a match can scroll there.
 */
package app.search;

import javax.swing.table.TableModel;

import app.model.ModelElement3;

public class TableModelColumn extends ValueSearchColumn {
  private final TableModel model;
  private final int columnIndex;
  public TableModelColumn(boolean selectedByDefault, String  label, TableModel model, int columnIndex) {
    super(selectedByDefault, label);
    this.model = model;
    this.columnIndex = columnIndex;
  }
  @Override
  protected Object getValue(ModelElement3 row, int rowIndex) {
    return model.getValueAt(rowIndex, columnIndex);
  }
  @Override
  public Integer getColumnIndex() {
    return columnIndex;
  }
}
