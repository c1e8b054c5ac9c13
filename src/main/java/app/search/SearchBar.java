/*
 * Builds the search controls: a search field, a red not-found label, and a panel holding one check
 * box for each searchable column of the owning SearchHost. Typing in the field and clicking a
 * check box both call owner.search, which reads getSelectedColumns and may show or hide the panel
 * and the label. The panel starts hidden. The map of check boxes starts empty, so
 * rebuildColumnChecks must run before any column can be selected.
 */
package app.search;

import java.awt.Color;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app2.filter.SearchField;
import app.layout.GapLayout;

public class SearchBar {
  final SearchHost owner;
  private SearchField searchField;
  final JPanel panel;
  private final JLabel columnLabel;
  private final JLabel notFoundLabel;
  /**
   * Maps each check box to its column, and the whole map is replaced on every rebuild.
   */
  private Map<AbstractButton, SearchColumn> columnChecks = new HashMap();
  public SearchBar(SearchHost owner) {
    this.owner = owner;
    LanguageManager lng = LanguageManager.getInstance();
    SearchField sf = new SearchField(new SearchBarTextListener(this));
    JLabel lblSearchColumn = new JLabel(lng.translate("Search Column:"));
    JLabel lblNotFound = new JLabel(lng.translate("Search Text not found"));
    lblNotFound.setForeground(Color.RED);
    lblNotFound.setVisible(false);
    JPanel panel = new JPanel(new GapLayout(2,5,0));
    panel.add(lblNotFound);
    panel.add(lblSearchColumn);
    this.searchField = sf;
    this.panel = panel;
    this.columnLabel = lblSearchColumn;
    this.notFoundLabel = lblNotFound;
    panel.setVisible(false);
    // The field is narrow while idle; the focus listener widens it to 20 columns on focus and
    // returns it to 7 when focus leaves while the panel is hidden.
    sf.getTextField().setColumns(7);
    sf.getTextField().addFocusListener(new SearchFieldFocusListener(this));
  }
  
  public SearchField getSearchField() {
    return searchField;
  }
  
  public JPanel getPanel() {
    return panel;
  }
  
  public JLabel getColumnLabel() {
    return columnLabel;
  }
  
  public JLabel getNotFoundLabel() {
    return notFoundLabel;
  }
  
  /** The list's columns changed: the column checks are made anew and no miss is shown. */
  public void reset() {
    notFoundLabel.setVisible(false);
    rebuildColumnChecks();
  }

  public void rebuildColumnChecks() {
    // The old selection is kept as labels because the host may return new column objects.
    Collection<String> includedColumns = new HashSet();
    for (AbstractButton b : columnChecks.keySet()) {
      if (b.isSelected()) {
        includedColumns.add(columnChecks.get(b).getLabel());
      }
    }
    columnChecks.clear();
    panel.removeAll();
    SearchColumn[] columns = owner.getColumns();
    int count = columns == null ? 0 : columns.length;
    JCheckBox[] result = new JCheckBox[count];
    // keep the previous selection if any of its columns still exists
    boolean allDefaultSelected = true;
    // For example, if Name and Status were checked and the new columns are Name and ID, only Name
    // is checked. If no label matches, as on the first build, the defaults apply.
    for (int i = 0; i < count; ++i) {
      if (includedColumns.contains(columns[i].getLabel())) {
        allDefaultSelected = false;
        break;
      }
    }
    SearchActionListener sal = new SearchActionListener(this);
    for (int i = 0; i < count; ++i) {
      SearchColumn col = columns[i];
      boolean selected;
      if (allDefaultSelected) selected = col.isSelectedByDefault();
      else selected = includedColumns.contains(col.getLabel());
      JCheckBox chk = new JCheckBox(col.getLabel(), selected);
      chk.addActionListener(sal);
      result[i] = chk;
      columnChecks.put(chk, col);
    }
    // removeAll also dropped the two labels, so they are added back before the check boxes.
    panel.add(notFoundLabel);
    panel.add(columnLabel);
    int checkCount = result == null ? 0 : result.length;
    for (int i = 0; i < checkCount; ++i) {
      panel.add(result[i]);
    }
    Container parent = panel.getParent();
    if (parent != null) {
      if (parent instanceof JComponent) {
        ((JComponent) parent).revalidate();
      }
    }
  }

  /**
   * The order follows the hash map's iteration, not the column order.
   */
  public SearchColumn[] getSelectedColumns() {
    Collection<SearchColumn> result = new ArrayList();
    for (AbstractButton b : columnChecks.keySet()) {
      if (b.isSelected()) {
        result.add(columnChecks.get(b));
      }
    }
    SearchColumn[] col = new SearchColumn[result.size()];
    result.toArray(col);
    return col;
  }
}
