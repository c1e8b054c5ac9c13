/*
 * Shows one side of a revision comparison in a tree table and links to a paired table through
 * parent. setItems builds the RevisionTableModel, and the mouse listener picked by the editable
 * flag reacts to clicks by opening a RevisionDetailPanel overlay for a row. The updating flag is
 * raised while selection is changed in code, so the listeners ignore those events. Popups,
 * selection and row refreshes are often applied to both this table and parent; parent, model and
 * tree must be set before the listeners fire.
 */
package app.buy;

import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.Row;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

import app.sync2.ModelProvider;
import app.util.UiScale;

public abstract class RevisionTable extends RevisionTableBase {
  Reloadable tree;
  private RevisionComparePanel ownerModel;
  private RevisionDetailPanel popup;
  private boolean editable;
  /**
   * Passed with element ids to the tree's restore and delete calls.
   */
  int modelIndex;
  boolean updating;
  RevisionTable parent;
  RevisionTableModel model;

  static {
    // Registered once per class load, so every grid cell holding a RevisionItem uses these editor
    // and renderer classes.
    CellEditorManager.registerEditor(RevisionItem.class, new RevisionEditorFactory());
    CellRendererManager.registerRenderer(RevisionItem.class, new RevisionCellRenderer());
  }

  public RevisionTable(ModelProvider provider, RevisionComparePanel ownerModel, Reloadable tree, boolean editable) {
    super(provider);

    this.ownerModel = ownerModel;
    this.tree = tree;
    this.editable = editable;

    // Both kinds of table commit a pending edit when focus leaves.
    table.addFocusListener(new EditorFocusListener2(this));

    // The editable table reacts to unchanged and model rows, and the read-only table reacts to
    // deleted rows.
    if (editable) {
      table.addMouseListener(new ModifiedMouseListener(this));
    }
    else {
      table.addMouseListener(new DeletedMouseListener(this));
    }
  }

  /**
   * The new item is the last model row, and its model index is announced on this table's model.
   */
  public void addRevision(RevisionItem item, boolean inModel) {
    model.addItem(item, inModel);
    int row = model.getRowCount() - 1;
    model.fireTableRowsInserted(row, row);
  }

  public void refreshRow(String id) {
    RevisionItem item = model.findItem(id);
    if (item != null) {
      // The editable side shows the row bold and the other side shows it gray; both mark it
      // touched.
      item.setDisplayFlags(editable, !editable);
    }
  }

  public void setUpdating(boolean updating) {
    this.updating = updating;
  }

  public void hidePopup() {
    if (popup != null) {
      hideOverlay(popup);
      popup = null;
    }
  }

  protected boolean showPopup(String id) {
    // Find item for this ID
    int rowCount = model.getRowCount();
    for (int r = 0; r < rowCount; ++r) {
      RevisionItem item = model.getItem(r);

      // Converts the model index into the view row for the selection check and the cell rectangle.
      int viewRow = table.getSortedRowAt(r);

      if (item.element != null && id.equals(item.element.getId())) {
        if (table.getSelectedRow() != viewRow) {
          // Raised around setSelectedRow so this table's own mouse handling ignores the change.
          updating = true;
          try {
            table.setSelectedRow(model.getRowAt(r));
          }
          finally {
            updating = false;
          }
        }

        // show popup details
        popup = new RevisionDetailPanel(this, editable, item.element, item.target);
        // The popup is 340 scaled units wide and centered horizontally; its top sits at the row's
        // bottom edge, measured from this component's origin through the table's offset on screen.
        int width = UiScale.getInstance().scale(340);
        Rectangle rect = table.getCellRect(viewRow, 0, true);
        popup.setBounds(
          (getWidth() - width) / 2,
          table.getLocationOnScreen().y - getLocationOnScreen().y + rect.y + rect.height,
          width,
          popup.getPreferredSize().height
        );
        // If popup bottom goes below bottom of view, put popup above row
        if (popup.getY() + popup.getHeight() > view.getHeight()) {
          // Moving up by its own height plus the row height puts its bottom at the row's top; for
          // example, a 20-high row whose bottom is at 420 and a 200-high popup give y 200. If that
          // is negative, the popup stays below.
          int y = popup.getY() - popup.getHeight() - rect.height;
          if (y >= 0) {
            popup.setLocation(popup.getX(), y);
            popup.arrowAbove = true;
          }
        }
        showOverlay(popup);

        // Only the first row whose element id matches gets a popup.
        return true;
      }
    }

    return false;
  }

  public String[] getSelectedIds() {
    List<String> selection = new ArrayList<String>();
    int[] indices = table.getSelectedRows();
    if (indices != null) {
      // Selected view rows that are not RevisionRow instances are skipped.
      for (int i : indices) {
        Row row = table.getRowAt(i);
        if (row instanceof RevisionRow) {
          selection.add(((RevisionRow)row).getLabel());
        }
      }

      return selection.toArray(new String[selection.size()]);
    }

    // Null comes back only when the table reports no selected-row array.
    return null;
  }

  public void setSelectedIds(String[] ids) {
    List<Row> newSelection = new ArrayList<Row>();
    // Each row is compared against every id, and a row is added once even if several ids match it.
    for (Object r : model.getRows(true)) {
      if (r instanceof RevisionRow) {
        RevisionRow row = (RevisionRow)r;
        for (String id : ids) {
          if (row.getLabel().equals(id)) {
            newSelection.add(row);
            break;
          }
        }
      }
    }
    table.setSelectedRows(newSelection.toArray(new Row[newSelection.size()]));
  }

  public void setItems(List<RevisionItem> items, int modelIndex) {
    // The view is reset before the new model replaces the old one.
    view.reset();

    this.modelIndex = modelIndex;
    model = new RevisionTableModel(items, editable);
    table.setModel(model);
    table.setShowsRootHandles(false);

    // The icon column is capped at 40 scaled units and the status column at 30.
    TableColumn col = table.getColumnModel().getColumn(0);
    col.setMaxWidth(UiScale.getInstance().scale(40));

    col = table.getColumnModel().getColumn(3);
    col.setMaxWidth(UiScale.getInstance().scale(30));

    table.expandAll();

    validate();
    repaint();
  }

  public void setParent(RevisionTable parent) {
    this.parent = parent;
  }
}
