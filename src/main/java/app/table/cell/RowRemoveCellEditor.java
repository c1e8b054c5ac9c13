/*
 * Supplies a table cell editor made of a label with a small "-" button on its right, for rows of a
 * PropertyTable. Each time editing starts, the editor records the table and the row object. It
 * enables the button only when the row's parent property, if that is an ElementEditor, permits
 * editing that row. The button's listener is given this editor, so it can reach the stored table
 * and row and end the edit through fireEditingStopped. The editor never yields a value.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import app.property.ElementEditor;
import app.property.ElementNameEditor;
import app.property.ElementProperty;
import app.property.ParentProperty;
import app.util.Logger;
import app.util.UiScale;
import app.widgets.TextLabel;

public class RowRemoveCellEditor extends AbstractCellEditor implements TableCellEditor {

  //~ Variables ------------------------------------------------------------------------------------------------------

  private TextLabel label;
  JPanel    panel;
  private JButton   removeButton;
  JTable    table;
  ElementNameEditor row;

//~ Constructors ---------------------------------------------------------------------------------------------------

  public RowRemoveCellEditor() {
    // buildUi must run first, because bindListeners attaches the listener to the button that
    // buildUi creates.
    buildUi();
    bindListeners();
  }

//~ Methods --------------------------------------------------------------------------------------------------------

  private void bindListeners() {
    removeButton.addActionListener(new RemoveActionListener(this));
  }

  private void buildUi() {
    label = new TextLabel();
    label.setOpaque(true);

    removeButton = new JButton("-");
    removeButton.setMargin(new Insets(0, 0, 0, 0));
    removeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    removeButton.setVerticalTextPosition(SwingConstants.CENTER);
    // The 20 by 20 size is passed through UiScale so the button grows with the interface scale.
    removeButton.setPreferredSize(UiScale.getInstance().scale(new Dimension(20, 20)));
    
    // A one-cell GridLayout stretches the button to fill its holder, which sits at the panel's
    // east edge beside the label.
    JPanel  buttonHolder = new JPanel(new GridLayout(1, 1));

    buttonHolder.add(removeButton, 0);

    JPanel  dummy = new JPanel();

    dummy.setOpaque(false);
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(label, BorderLayout.CENTER);
    panel.add(buttonHolder, BorderLayout.EAST);

    
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    if (value == null) {
      // A null cell value yields no editor component.
      return null;
    }

    this.table = table;

    
    // This assumes the table is a PropertyTable and its row object a ParentProperty; otherwise a
    // ClassCastException is thrown.
    ParentProperty rowElement = (ParentProperty)  ((PropertyTable) table).getRowAt(row);

    rowElement.isCollapsible2();
    // The row must also be an ElementNameEditor for this cast to succeed.
    this.row = (ElementNameEditor) rowElement;

    boolean canEdit = true;

    // If the permission check throws, the error is logged and the button stays enabled, because
    // canEdit is still true.
    try {
      ElementProperty ep = this.row.getParentProperty();

      
      if (ep instanceof ElementEditor && (!((ElementEditor) ep).canEdit(this.row))) {
        canEdit = false;
        
      }
    } catch (Exception e) {
      Logger.error(e);
    }

    removeButton.setEnabled(canEdit);
    if (isSelected) {
      Color color =  UIManager.getColor("Table.selectionBackground");
      label.setBackground(color);
      color =  UIManager.getColor("Table.selectionForeground");
      label.setForeground(color);
    } else {
      Color color =  UIManager.getColor("Table.background");
      label.setBackground(color);
      color =  UIManager.getColor("Table.foreground");
      label.setForeground(color);
    }

    return panel;
  }

  @Override
  public Object getCellEditorValue() {
    return null;
  }

  @Override
  public boolean isCellEditable(EventObject anEvent) {
    // Any event, including a single click, starts editing, so one click is enough to reach the
    // remove button.
    return true;
  }

  /** Declared here so that the remove button's listener of this package can end the edit. */
  @Override
  protected void fireEditingStopped() {
    super.fireEditingStopped();
  }
}
