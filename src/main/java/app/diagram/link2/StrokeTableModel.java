/*
 * Keeps a one-column table in step with a list of titled items, showing only the items that are
 * not inactive. addItem and removeItem change the backing list and call refresh. refresh compares
 * the items last shown with the current active ones, removes rows for items that dropped out,
 * appends rows for new ones, and records the active set as the new shown set. A cell is editable
 * unless the owning dialog locks its item or the item's style definition is built in.
 */
package app.diagram.link2;

import license.ui.AcademicLicenseDialog;
import v.activity.TitledContainer;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import app.i18n.LanguageManager;
import app.shapestyle.StyleDialogs;
import app.style.StyleDefinition;

public class StrokeTableModel extends DefaultTableModel {
  /**
   * Backing list of all items, active or not; it is null when empty and created on demand by
   * getItemList(true).
   */
  private ArrayList itemList;
  /**
   * The items shown as rows as of the last refresh; refresh compares against it.
   */
  private TitledContainer[] itemArray;
  final AcademicLicenseDialog owner;
  public StrokeTableModel(AcademicLicenseDialog owner) {
    // Starts with no rows and a single column.
    super(0, 1);
    this.owner = owner;
  }
  protected void setItemList(ArrayList itemList) {
    this.itemList = itemList;
  }
  protected ArrayList getItemList(boolean force) {
    // With force the list is created on demand; without it a null list is returned as is, so
    // callers check for null.
    if (this.itemList == null && force) {
      setItemList(new ArrayList());
    }
    return this.itemList;
  }
  protected void addItem(TitledContainer item) {
    if (item != null) {
      ArrayList items = getItemList(true);
      // Duplicates by equals are ignored and trigger no refresh.
      if (!items.contains(item)) {
        items.add(item);
        refresh();
      }
    }
  }
  protected void removeItem(TitledContainer item) {
    if (item != null) {
      ArrayList items = getItemList(false);
      if (items != null) {
        if (items.remove(item)) {
          if (items.isEmpty()) {
            // An emptied list goes back to null, the same state as before the first addItem.
            setItemList((ArrayList)null);
          }
          refresh();
        }
      }
    }
  }
  protected TitledContainer[] getItems() {
    ArrayList items = getItemList(false);
    TitledContainer[] array = null;
    if (items != null) {
      array = new TitledContainer[items.size()];
      items.toArray(array);
    } else {
      // Returns an empty array rather than null, so callers can loop without a check.
      array = new TitledContainer[0];
    }
    return array;
  }
  protected TitledContainer[] getActiveItems() {
    ArrayList activeItems = new ArrayList();
    TitledContainer[] items = getItems();
    for (int i = 0; i < items.length; i++) {
      // The filter keeps list order, so new rows are appended in the order the items were added.
      if (!items[i].isInactive()) {
        activeItems.add(items[i]);
      }
    }
    TitledContainer[] array = new TitledContainer[activeItems.size()];
    activeItems.toArray(array);
    return array;
  }
  protected void setItemArray(TitledContainer[] itemArray) {
    this.itemArray = itemArray;
  }
  protected TitledContainer[] getItemArray() {
    if (this.itemArray == null) {
      setItemArray(new TitledContainer[0]);
    }
    return this.itemArray;
  }
  @Override public String getColumnName(int column) {
    return LanguageManager.getInstance().translate("Style");
  }
  @Override public Class getColumnClass(int column) {
    return Object.class;
  }
  @Override public boolean isCellEditable(int row, int column) {
    // Assumes the cell holds a TitledContainer, as refresh adds; the column is ignored because
    // there is only one.
    TitledContainer item = (TitledContainer)getValueAt(row, 0);
    boolean editable = true;
    if (owner.isLocked(item)) {
      editable = false;
    } else {
      StyleDefinition definition = item.getDefinition();
      if (definition != null && StyleDialogs.isBuiltIn(definition)) {
        editable = false;
      }
    }
    return editable;
  }
  public void refresh() {
    // Two nested scans compare items by identity; for example, shown {a, b} and active {b, c}
    // remove a's row and append c, leaving rows b and c.
    TitledContainer[] items = getItemArray();
    TitledContainer[] activeItems = getActiveItems();
    // simple coarse algorithm
    // for each item in instance variable,
    // check if it is still active,
    // if not, remove it from the model
    for (int i = 0; i < items.length; i++) {
      boolean active = false;
      for (int j = 0; !active && j < activeItems.length; j++) {
        active = (items[i] == activeItems[j]);
      }
      if (!active) {
        // Scanning rows from the bottom means a removal never shifts the indexes still to be
        // checked.
        for (int k = getRowCount() - 1; k >= 0; k--) {
          TitledContainer item = (TitledContainer)getValueAt(k, 0);
          if (item == items[i]) {
            removeRow(k);
          }
        }
      }
    }
    for (int i = 0; i < activeItems.length; i++) {
      boolean contained = false;
      for (int j = 0; !contained && j < items.length; j++) {
        contained = (activeItems[i] == items[j]);
      }
      if (!contained) {
        TitledContainer[] rowArray = {activeItems[i]};
        addRow(rowArray);
      }
    }
    // The active set becomes the baseline for the next refresh.
    setItemArray(activeItems);
  }
  // Remove all items
  public void clearItems() {
    setItemList((ArrayList)null);
    setItemArray((TitledContainer[])null);
    // Rows are removed directly because refresh would find nothing to remove once both item fields
    // are cleared.
    while (getRowCount() > 0) {
      removeRow(0);
    }
  }
}
