/*
 * Runs a search bar's search over a table. It shows the bar's panel when there is text, tests each
 * row against the selected columns with a wildcard pattern, selects every matching row, and
 * scrolls to the first one. When nothing matches, it clears the selection and uses the not-found
 * label to say why. Subclasses supply the table, the row elements and the row count.
 */
package app.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.dialog5.AppUtil;
import app.i18n.LanguageManager;
import app2.filter.SearchField;
import app.model.ModelElement3;

public abstract class SearchableTable implements SearchHost {
  public abstract JTable getTable();
  /** The number of rows; a table writes this or getRowCount, and each answers the other. */
  public int getRowCount2() {
    return getRowCount();
  }

  public int getRowCount() {
    return getRowCount2();
  }
  public abstract ModelElement3 getRow(int row);
  public final void search(SearchBar searchBar) {
    SearchField sf = searchBar.getSearchField();
    JPanel panel = searchBar.getPanel();
    JLabel notFoundLabel = searchBar.getNotFoundLabel();
    JTable table = this.getTable();
    
    String searchText = sf.getTextField().getText();
    if (searchText != null && searchText.length() != 0) {
      panel.setVisible(true);
      // Queued to run later on the event thread, after the change in visibility takes effect.
      SwingUtilities.invokeLater(new RevalidateParentTask(this, panel));
    }
    else {
      panel.setVisible(false);
    }
    SearchColumn[] columns = searchBar.getSelectedColumns();
    final int count = columns.length;
    
    if (searchText != null && searchText.length() > 0 && count > 0) {
      Pattern searchPattern = AppUtil.getInstance().compileWildcard(searchText);
      Integer theColumnIndex = null;
      Collection<Integer> foundRows = new ArrayList();
      int rowCount = this.getRowCount2();
      for (int r = 0; r < rowCount; ++r) {
        ModelElement3 row = this.getRow(r);
        // A row is counted once: the first selected column that matches adds the row and ends the
        // inner loop.
        for (int i = 0; i < count; ++i) {
          if (columns[i].matches(searchPattern, searchText, row, r)) {
            Integer colIndex = columns[i].getColumnIndex();
            if (colIndex != null) {
              // Keeps the leftmost view column among the matches that have a column index. For
              // example, hits in model column 3 shown at view 0 and model column 1 shown at view 2
              // give 0.
              if (theColumnIndex == null) {
                theColumnIndex = table.convertColumnIndexToView(colIndex);
              }
              else {
                theColumnIndex = Math.min(theColumnIndex, table.convertColumnIndexToView(colIndex));
              }
            }
            foundRows.add(Integer.valueOf(r));
            break;
          }
        }
      }
      Iterator<Integer> it = foundRows.iterator();
      if (it.hasNext()) {
        int r = it.next();
        // Row indices go straight to the selection model and getCellRect, so they are treated as
        // view rows.
        table.getSelectionModel().setSelectionInterval(r, r);
        if (theColumnIndex == null) {
          table.scrollRectToVisible(table.getCellRect(r, 0, true));
        }
        else {
          table.scrollRectToVisible(table.getCellRect(r, theColumnIndex, true));
        }
        while (it.hasNext()) {
          r = it.next();
          table.getSelectionModel().addSelectionInterval(r, r);
        }
        notFoundLabel.setVisible(false);
        panel.validate();
        panel.doLayout();
        return;
      }
    }
    // Reached when there is no text, no included column, or no matching row.
    table.clearSelection();
    if (count == 0) {
      notFoundLabel.setText(LanguageManager.getInstance().translate("No column is included in Search"));
    }
    else {
      notFoundLabel.setText(LanguageManager.getInstance().translate("Search Text not found"));
    }
    notFoundLabel.setVisible(true);
    panel.validate();
    panel.doLayout();
  }
}
