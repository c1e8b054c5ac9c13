/*
 * Edits the title of a table cell that holds a titled item, using a plain text field. When editing
 * starts, the cell's item is remembered. When editing stops, the typed text is written into that
 * item as its title, and the item itself, not the string, is returned as the cell's value.
 */
package app.diagram.link2;

import license.ui.AcademicLicenseDialog;
import v.activity.TitledContainer;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

public class StrokeCellEditor extends DefaultCellEditor {
  private TitledContainer editedItem;
  final AcademicLicenseDialog owner;
  public StrokeCellEditor(AcademicLicenseDialog owner) {
    super(new JTextField());
    this.owner = owner;
  }
  protected void setEditedItem(TitledContainer item) {
    this.editedItem = item;
  }
  protected TitledContainer getEditedItem() {
    return this.editedItem;
  }
  @Override public Component getTableCellEditorComponent(JTable table, Object value,
    boolean isSelected, int row, int column) {
    setEditedItem((TitledContainer)value);
    return super.getTableCellEditorComponent(table, value, isSelected, row,
     column);
  }
  public final Object getTextValue() {
    return super.getCellEditorValue();
  }
  @Override public Object getCellEditorValue() {
    Object value = getTextValue();
    TitledContainer item = getEditedItem();
    // Relies on getTableCellEditorComponent having run first; until then the edited item is null.
    item.setTitle((String)value);
    return item;
  }
}
