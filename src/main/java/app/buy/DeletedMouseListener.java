/*
 * Handles mouse release on the read-only revision table: when the selected row is an untouched
 * deletion with an element, it opens that element's detail popup and then clears the paired
 * table's selection.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DeletedMouseListener extends MouseAdapter {
  final RevisionTable owner;

  DeletedMouseListener(RevisionTable owner) {
    this.owner = owner;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Skips events caused by this table's own programmatic selection changes.
    if (owner.updating)
      return;

    // The paired table is marked updating for the whole handler, and the finally block clears the
    // flag even if a step throws.
    owner.parent.setUpdating(true);
    try {
      owner.hidePopup();
      owner.parent.hidePopup();

      if (owner.parent.table.isEditing()) {
        owner.parent.table.getCellEditor().stopCellEditing();
      }

      int row = owner.table.getSelectedRow();
      if (row >= 0) {
        // The view row is mapped to its model index before looking up the item.
        RevisionItem item = owner.model.getItem(owner.table.getActualRowAt(row));
        if (item.changeType == 'D' && item.element != null && !item.touched) {
          // Show popup details
          String id = item.element.getId();
          owner.showPopup(id);
        }
      }

      owner.parent.table.clearSelection();
    }
    finally {
      owner.parent.setUpdating(false);
    }
  }
}
