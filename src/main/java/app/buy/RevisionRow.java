/*
 * Adapts a RevisionItem to one grid row: an icon column, the item itself, its documentation and a
 * status icon. Both icons are chosen once in the constructor. Whether the name cell can be edited
 * depends on whether the row belongs to the model side.
 */
package app.buy;

import com.jidesoft.grid.AbstractRow;

import javax.swing.Icon;

import app.project.IconProvider;
import app.project.IconRegistry;
import app.filter.ElementFilter;

class RevisionRow extends AbstractRow {
  private Icon icon;
  private Icon statusIcon;
  RevisionItem item;
  private boolean inModel;

  public RevisionRow(RevisionItem item, boolean inModel) {
    this.item = item;
    this.inModel = inModel;

    // Diagram rows take the icon from the diagram's icon type, and other rows take it from the
    // kind string.
    if (item.newElement != null) {
      this.icon = IconRegistry.getInstance().getIcon(item.newElement.getIconType());
    }
    else {
      this.icon = IconProvider.getInstance().getIconForType(item.kind);
    }

    switch (item.changeType) {
      case 'A':
        this.statusIcon = RevisionTableBase.addedIcon;
        break;
      case 'M':
        this.statusIcon = RevisionTableBase.modifiedIcon;
        break;
      case 'D':
        this.statusIcon = RevisionTableBase.deletedIcon;
        break;
      case 'U':
        // 'U' rows get the changed or unchanged icon only on the model side; any other letter, or
        // 'U' outside the model, leaves statusIcon null.
        if (inModel) {
          this.statusIcon = item.changed ? RevisionTableBase.changedIcon : RevisionTableBase.unchangedIcon;
        }
        break;
    }
  }

  @Override
  public Object getValueAt(int column) {
    switch (column) {
      case 0:
        return this.icon;
      case 1:
        return item;
      case 2:
        return item.documentation;
      case 3:
        // Untouched rows show their status icon; touched rows fall through to null.
        if(!item.touched) // If item has not been touched, show status icon
          return this.statusIcon;
    }
    return null;
  }

  @Override
  public boolean isCellEditable(int column) {
    // On the model side, the name cell is editable only for Model and Package rows; on the other
    // side, only for deleted diagram rows whose kind the filter supports.
    if (inModel && column == 1) {
      return "Model".equals(item.kind) || "Package".equals(item.kind);
    }
    else if (!inModel && column == 1) {
      return item.changeType == 'D' && item.newElement != null && ElementFilter.isSupportedType(item.kind);
    }
    return false;
  }

  /**
   * The item's name doubles as the lookup key for findItem, getSelectedIds and setSelectedIds.
   */
  public String getLabel() {
    return item.name;
  }
}
