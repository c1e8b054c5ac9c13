/*
 * A tree-table row for one attribute change. Column 0 holds the display name of its label, column
 * 1 an AttributeValue editor with the rendered value, and column 2 a detail icon when the old and
 * new values differ. The editor is built once in the constructor and refreshed on every
 * getValueAt(1) call. The flag stored by setEnabled is what isEditable reports, and the cell
 * renderer uses it to grey the row.
 */
package app.buy;

import java.util.List;

import javax.swing.ImageIcon;

import com.jidesoft.grid.AbstractExpandableRow;

import app.sync2.ModelDiffMerger;
import app.bus.ValueRenderer;
import app.diff.ChangeState;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;

class AttributeRow extends AbstractExpandableRow implements Labeled2, RowStateHolder {
  private final ChangeState attribute;
  private final boolean editable;
  private AttributeValue editor;
  private String label;
  private boolean flagged;

  final AbstractElementGrid owner;

  public AttributeRow(AbstractElementGrid owner, ChangeState attribute, boolean readOnly) {
    this(owner, attribute.getName(), attribute, readOnly, null);
  }

  public AttributeRow(AbstractElementGrid owner, String label, ChangeState attribute,
      boolean readOnly, ChangeState pairedAttr) {
    this.owner = owner;
    this.label = label;
    this.attribute = attribute;
    // The readOnly argument is stored as editable. When it is true, column 1 shows the new value
    // and column 2 may show the detail icon.
    editable = readOnly;
    // The editor can apply a change only when editable is set and the old and new values differ.
    editor =
        new AttributeValue(owner, "", editable
            && !ModelDiffMerger.sameValue(this.attribute.getOldValue(), this.attribute.getNewValue()),
            owner.secondModel, this.attribute, pairedAttr);
  }

  @Override
  public List<?> getChildren() {
    return null;
  }

  @Override
  public void setChildren(List<?> children) {}

  @Override
  public Object getValueAt(int column) {
    switch (column) {
      case 0:
        return PropertyNames.toDisplayName(label);
      case 1:
        // Text formatting and editor setup both run here, so each repaint of column 1 refreshes
        // the editor. showEditor rebuilds its component only when a different value object
        // arrives.
        Object value = editable ? this.attribute.getNewValue() : this.attribute.getOldValue();
        ChangeRecord cursor = ChangeRecord.create(owner.firstModel.getId(),
            owner.firstModel.getModelType());
        String text = ValueRenderer.getInstance()
            .formatValue(owner.context, this.attribute.getName(), cursor, value);
        editor.showEditor(owner.context, this.attribute.getName(), cursor, value, editable);
        editor.setText(text);
        return editor;
      case 2:
        // With no difference, this case falls through to default and returns null.
        if (editable && !ModelDiffMerger.sameValue(attribute.getOldValue(), attribute.getNewValue()))
          return RevisionTableBase.ICON_DETAIL;
      default:
        return null;
    }
  }

  @Override
  public Class<?> getCellClassAt(int column) {
    switch (column) {
      case 1:
        return AttributeValue.class;
      case 2:
        return ImageIcon.class;
      default:
        return String.class;
    }
  }

  @Override
  public boolean isCellEditable(int column) {
    // Editing requires the owner grid's editable flag to be false, column 1, and an editor that is
    // not yet done.
    return !owner.editable && column == 1 && editor.isEditable();
  }

  @Override
  public boolean isEnabled() {
    return editor.isDone();
  }

  /**
   * After the revert the editor is done, so the row renders bold and no longer accepts edits.
   */
  public void revert() {
    attribute.setValue(attribute.getOldValue());
    editor.markDone();
  }

  @Override
  public boolean isVisible() {
    return false;
  }

  @Override
  public boolean isEditable() {
    return flagged;
  }

  @Override
  public String getLabel() {
    return attribute.getName();
  }

  public void setEnabled(boolean flag) {
    flagged = flag;
  }
}
