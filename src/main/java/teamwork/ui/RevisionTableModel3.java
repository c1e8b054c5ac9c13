/*
 * Read-only table model over a fixed RevisionRow array, giving the five columns of a history
 * table: revision number, user, date, comment and element labels. HistoryPanel creates one per
 * category table and reads the rows back through getRows to map selected indexes to revisions.
 */
package teamwork.ui;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableModel;

import app.model8.ChangeRecord;

class RevisionTableModel3 extends DefaultTableModel {
  /**
   * The COL_ constants below are indexes into these names and match the cases in getValueAt.
   */
  final String[] columnNames = new String[]{"Revision", "User", "Date", "Comment", "Elements"};
  static final int COL_REVISION = 0;
  static final int COL_USER = 1;
  static final int COL_DATE = 2;
  static final int COL_COMMENT = 3;
  static final int COL_ELEMENTS = 4;
  private final RevisionRow[] rows;
  final HistoryPanel owner;


  public RevisionTableModel3(HistoryPanel historyPanel, RevisionRow[] rows) {
    this.owner = historyPanel;
    this.rows = rows;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  @Override
  public String getColumnName(int column) {
    return this.columnNames[column];
  }

  @Override
  public int getColumnCount() {
    return this.columnNames.length;
  }

  @Override
  public int getRowCount() {
    // Returns 0 when no row array was given.
    return this.rows != null?this.rows.length:0;
  }

  /**
   * Computes each cell on demand from the row's revision. The Elements column returns the
   * ElementLabel array itself, which ElementsCellRenderer draws as a list.
   */
  @Override
  public Object getValueAt(int row, int col) {
    Object value = null;
    RevisionRow rowData = this.rows[row];
    ChangeRecord rev = rowData.getRevision();
    switch(col) {
    case 0:
      value = new Integer(rev.getRevision());
      break;
    case 1:
      value = rev.getEffectiveName();
      break;
    case 2:
      // Formats the date as year/month/day, then hour and minute on a 24-hour clock, in the
      // default time zone.
      value = (new SimpleDateFormat("yyyy/MM/dd HH:mm")).format(rev.getModified());
      break;
    case 3:
      value = rev.getChecksum();
      break;
    case 4:
      value = rowData.getElements();
    }

    return value;
  }

  public RevisionRow[] getRows() {
    return this.rows;
  }
}
