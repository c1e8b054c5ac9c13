/*
 * Table model whose first column has an empty header and whose second column is the translated
 * "Name", followed by any extra headers.
 */
package teamwork.ui;

import javax.swing.table.DefaultTableModel;

public class RowTableModel extends DefaultTableModel {
  public RowTableModel(String... additionalColumns) {
    app.i18n.LanguageManager lng = app.i18n.LanguageManager.getInstance();
    this.addColumn("");
    this.addColumn(lng.translate("Name"));
    // A null argument list adds no extra columns.
    if (additionalColumns != null)
      for (String col : additionalColumns) {
        this.addColumn(col);
      }
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    // No cell can be edited, whatever the row or column.
    return false;
  }
}
