/*
 * Turns the integer code in a table model cell into its CodedValues entry for the row's model type
 * and the lookup name, then searches that entry. An empty cell gives null, which never matches.
 */
package app.search;

import javax.swing.table.TableModel;

import app.model.ModelElement3;
import app.codes.CodedValues;

public final class MappedTableColumn extends TableModelColumn {
  private String lookupName;
  public MappedTableColumn(boolean selectedByDefault, String label, TableModel model, int columnIndex, String lookupName) {
    super(selectedByDefault, label, model, columnIndex);
    this.lookupName = lookupName;
  }

  @Override
  protected Object getValue(ModelElement3 row, int rowIndex) {
    Integer codeValue = (Integer) super.getValue(row, rowIndex);
    if (codeValue == null) {
      return null;
    }
    return CodedValues.lookup(row.getModelType(), lookupName, codeValue);
  }
}
