/*
 * Searches the ID that Dispatcher gives for each row's model element.
 */
package app.search;

import app.model.ModelElement3;
import app.userid.Dispatcher;

public final class ModelElementColumn extends ValueSearchColumn {
  public ModelElementColumn(boolean selectedByDefault, String label) {
    super(selectedByDefault, label);
  }
  @Override
  protected Object getValue(ModelElement3 row, int r) {
    if (row == null) return null;
    return Dispatcher.idOf(row);
  }
  @Override
  public Integer getColumnIndex() {
    // This column has no table column, so a match here never decides where the table scrolls.
    return null;
  }
}
