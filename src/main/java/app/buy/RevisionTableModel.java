package app.buy;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTableModel;

import java.util.List;

import javax.swing.Icon;

import app.i18n.LanguageManager;

/**
 * Tree table model with four columns, holding one RevisionRow per RevisionItem plus the item list
 * itself. getItem indexes the list directly, so it relies on the list and the rows staying in the
 * same order; the constructor and addItem each append to both.
 */
class RevisionTableModel extends TreeTableModel<Row> {
  private List<RevisionItem> items;

  /**
   * The icon and status columns have empty headers.
   */
  private final String[] columnNames = {
      "",
      LanguageManager.getInstance().translate("Name"),
      LanguageManager.getInstance().translate("Description"),
      ""
  };

  public RevisionTableModel(List<RevisionItem> items, boolean editable) {
    this.items = items;
    for (RevisionItem item : items) {
      addRow(new RevisionRow(item, editable));
    }
  }

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public Class<?> getColumnClass(final int columnIndex) {
    // Column 1 reports RevisionItem so that the registered editor and renderer are used for it.
    switch (columnIndex) {
      case 0:
      case 3:
        return Icon.class;
      case 1:
        return RevisionItem.class;
      default:
        return String.class;
    }
  }

  @Override
  public String getColumnName(int i) {
    return columnNames[i];
  }

  /**
   * @return The indexed item.
   */
  public RevisionItem getItem(int index) {
    return items.get(index);
  }

  /**
   * The row is built from inModel here, while the constructor uses the editable flag for every
   * initial row.
   */
  public void addItem(RevisionItem item, boolean inModel) {
    getRowCount();
    items.add(item);
    addRow(new RevisionRow(item, inModel));
  }

  /**
   * Matches on row label, which is the item name, and returns the first hit or null.
   */
  public RevisionItem findItem(String id) {
    for (Object r : getRows(true)) {
      if (r instanceof RevisionRow) {
        RevisionRow row = (RevisionRow)r;
        if (row.getLabel().equals(id)) {
          return row.item;
        }
      }
    }

    return null;
  }
}
