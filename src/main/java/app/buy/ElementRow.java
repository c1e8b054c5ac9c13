/*
 * One tree-table row per changed element. Column 0 holds an optional ApplyCell, created only for
 * unapplied XML file items; column 1 holds an ElementItem with the display name; column 2 holds a
 * type icon while nothing is applied. The constructor picks the name, icon and cells from the
 * item's type and the readOnly and applied flags. applyValue and applyCell mark the cells done
 * from outside, and the renderer reads isVisible, isEnabled and isEditable to strike through, bold
 * or grey the row.
 */
package app.buy;

import java.util.List;

import javax.swing.ImageIcon;

import com.jidesoft.grid.AbstractExpandableRow;

import app.dispatch.Dispatcher;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.diff.ChangeState;
import app.diff.ClassItem;
import app.diff.DescribableItem;
import app.diff.DetailItem;
import app.diff.PackageItem;
import app.diff.XmlFileItem;

class ElementRow extends AbstractExpandableRow implements Labeled2, RowStateHolder {
  private ChangeFactory source;
  private ApplyCell cellValue;
  private ElementItem valueCell;
  private ImageIcon icon;
  private String typeId;
  private boolean flagged;

  final AbstractElementGrid owner;

  public ElementRow(AbstractElementGrid owner, ChangeFactory source, boolean readOnly) {
    this(owner, source, readOnly, false);
  }

  public ElementRow(AbstractElementGrid owner, ChangeFactory source, boolean readOnly,
      boolean applied) {
    this.owner = owner;
    this.source = source;

    DescribableItem child = source.getModel();
    typeId = child.getId();
    String name = child.getName();
    // In readOnly mode a detail item shows the new value of its "name" attribute, if it has one.
    if (readOnly && (child instanceof DetailItem))
      for (ChangeState attr : ((DetailItem) child).getAttributes())
        if ("name".equals(attr.getName())) {
          name = (String) attr.getNewValue();
          break;
        }

    // A Reference found in the first model replaces the formatted name with the dispatcher's
    // display name.
    name = AbstractElementGrid.displayName(name, child.getType());
    ModelElement3 element = NameUtil.findElement(owner.firstModel, child.getId());
    if ("Reference".equals(child.getType()) && element != null)
      name = Dispatcher.getInstance().getDisplayName(element);

    // Rows created as applied get no icon and no ApplyCell; for example, an applied XML file item
    // has both null.
    if (!applied)
      if (child instanceof DetailItem) {
        if (readOnly)
          icon = RevisionTableBase.ICON_DETAIL;
      } else if ((Object) child instanceof ClassItem) {
        icon = RevisionTableBase.ICON_PROPERTY;
      } else if (child instanceof XmlFileItem) {
        // The ApplyCell copies from the second model, while the value cell uses the first.
        cellValue = new ApplyCell(owner, owner.secondModel, source);
        icon = RevisionTableBase.ICON_FILE;
      } else if (child instanceof PackageItem)
        icon = RevisionTableBase.ICON_PACKAGE;

    // Only detail items in readOnly mode get a value cell that can apply.
    valueCell = new ElementItem(owner, name, readOnly && child instanceof DetailItem,
        owner.firstModel, element, source);
    if (applied)
      valueCell.markDone();
  }

  public List<?> getChildren() {
    return null;
  }

  public void setChildren(List<?> children) {}

  public Object getValueAt(int column) {
    switch (column) {
      case 0:
        return cellValue;
      case 1:
        return valueCell;
      case 2:
        // The icon disappears once the apply cell is applied or the value cell is done.
        if ((cellValue == null || cellValue.isPending()) && !valueCell.isDone())
          return icon;
        return null;
      default:
        return "";
    }
  }

  public boolean isCellEditable(int column) {
    // Only column 0 is editable, and only while the grid's editable flag is false and an apply
    // cell is still pending.
    return !owner.editable && column == 0 && cellValue != null && cellValue.isPending();
  }

  @Override
  public Class<?> getCellClassAt(int column) {
    switch (column) {
      case 0:
        return ApplyCell.class;
      case 2:
        return ImageIcon.class;
      default:
        return ElementItem.class;
    }
  }

  @Override
  public boolean isEnabled() {
    return valueCell.isDone();
  }

  @Override
  public boolean isEditable() {
    // The row is greyed when flagged from outside or once its apply cell has been applied.
    return flagged || cellValue != null && !cellValue.isPending();
  }

  @Override
  public String getLabel() {
    return typeId;
  }

  @Override
  public void setEnabled(boolean flag) {
    flagged = flag;
  }

  public void applyValue() {
    valueCell.markDone();
  }

  @Override
  public boolean isVisible() {
    // Strike-through applies only to package rows whose value cell is done.
    return source.getModel() instanceof PackageItem && valueCell.isDone();
  }

  public void applyCell() {
    if (cellValue != null)
      cellValue.markApplied();
  }

  public ElementItem getValueCell() {
    return valueCell;
  }
}
