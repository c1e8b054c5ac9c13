/*
 * Handles mouse release on the editable revision table: starts editing the name cell, closes both
 * popups, then shows details or mirrors the selection in the paired table.
 */
package app.buy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ModifiedMouseListener extends MouseAdapter {
  final RevisionTable owner;

  ModifiedMouseListener(RevisionTable owner) {
    this.owner = owner;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (owner.updating) {
      return;
    }

    int row = owner.table.getSelectedRow();
    if (row >= 0) {
      // Column 1 holds the RevisionItem, so editing it brings up the row action editor registered
      // for that class.
      owner.table.editCellAt(row, 1);
    }

    owner.hidePopup();
    owner.parent.hidePopup();

    owner.parent.setUpdating(true);
    try {
      if (row >= 0) {
        RevisionItem item = owner.model.getItem(owner.table.getActualRowAt(row));

        // Untouched rows of change type 'U' that have an element open a popup here and try the
        // same id in the paired table.
        if (item.changeType == 'U' && item.element != null && !item.touched) {
          // Show popup details
          String id = item.element.getId();
          owner.showPopup(id);

          // showPopup returns false when no row there carries an element with this id.
          if (!owner.parent.showPopup(id)) {
            // Not found in the other table, clear its selection
            owner.parent.table.clearSelection();
          }
        }
        else if (item.element != null) {
          // Other rows with an element select the paired table's rows whose label equals this
          // element's id.
          owner.parent.setSelectedIds(new String[] { item.element.getId() });
        }
        else {
          owner.parent.table.clearSelection();
        }
      }
      else {
        owner.parent.table.clearSelection();
      }
    }
    finally {
      owner.parent.setUpdating(false);
    }
  }
}
