package v.popup;

import javax.swing.table.DefaultTableModel;

import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.UseCase3;

/**
 * Holds the popup's rows and refuses changes to any row whose stereotype may not be modified on
 * some edited element. isCellEditable combines DefaultTableModel's answer with
 * UseCase3.isModifiable for each element. setValueAt drops writes that fail this check, so
 * clearing and toggling silently skip such rows.
 */
class StereotypeTableModel extends DefaultTableModel {

  final StereotypePopupMenu owner;

  //~ Constructors ---------------------------------------------------------------------------------------------------

  StereotypeTableModel(StereotypePopupMenu owner, Object[][] data, Object[] names) {
    super(data, names);
    this.owner = owner;
  }

  //~ Methods --------------------------------------------------------------------------------------------------------

  /**
   * A cell is editable only if its stereotype may be modified on every element.
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    boolean  editable = super.isCellEditable(row, column);
    // Column 1 must hold a Stereotype2, or the cast throws.
    Stereotype2 s = (Stereotype2) getValueAt(row, 1);

    if (owner.elements != null) {
      for (ModelElement3 element : owner.elements) {
        // One element that refuses the change makes the whole row read-only.
        editable &= UseCase3.isModifiable(element, s.getNickname());
      }
    }

    return editable;
  }

  @Override
  public void setValueAt(Object val, int row, int column) {
    if (isCellEditable(row, column)) {
      super.setValueAt(val, row, column);
    }
  }
}
