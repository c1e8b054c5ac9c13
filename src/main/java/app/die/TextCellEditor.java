package app.die;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import app.diagram7.Perspective;

/**
 * Edits the name column. It receives the Perspective and hands back a plain String, which
 * setValueAt turns into the name.
 */
public class TextCellEditor extends AbstractCellEditor implements TableCellEditor, UIKeys {

private JTextField textField = new JTextField();


public TextCellEditor() {
	// Ends editing when focus leaves, so clicking elsewhere keeps the typed name instead of
	// throwing it away.
	textField.addFocusListener(new TextEditorFocusListener(this));
}

/**
 *  Sets an initial <code>value</code> for the editor. This will cause
 *  the editor to stopEditing and lose any partially edited value if the editor is editing when
 *  this method is called. <p>
 *
 *  Returns the component that should be added to the client's
 *  <code>Component</code> hierarchy. Once installed in the client's
 *  hierarchy this component will then be able to draw and receive
 *  user input.
 *
 * @param	table		the <code>JTable</code> that is asking the
 * 				editor to edit; can be <code>null</code>
 * @param	value		the value of the cell to be edited; it is
 *				up to the specific editor to interpret
 *				and draw the value.  For example, if value is
 *				the string "true", it could be rendered as a
 *				string or it could be rendered as a check
 *				box that is checked.  <code>null</code>
 *				is a valid value
 * @param	isSelected	true if the cell is to be rendered with
 *				highlighting
 * @param	row     	the row of the cell being edited
 * @param	column  	the column of the cell being edited
 * @return	the component for editing
 *
 */
public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	// The value must be a Perspective. Any other type fails the cast.
	Perspective perspective = (Perspective)value;
	textField.setText(perspective.getName());
	return textField;
}

/**
 *  Returns the value contained in the editor.
 *
 * @return	the value contained in the editor
 */
public Object getCellEditorValue() {
	return textField.getText();
}

/**
 *  Asks the editor if it can start editing using <code>anEvent</code>.
 *  Mouse events start editing only on a double click.
 *
 * @param	anEvent		the event the editor should use to consider
 *				whether to begin editing or not
 * @return	true if editing can be started
 * @see #shouldSelectCell
 */
@Override
public boolean isCellEditable(EventObject anEvent) {
	// A single click only selects, and a second click starts editing. Key and programmatic starts
	// always begin editing.
	if (anEvent instanceof MouseEvent)
	{ return ((MouseEvent)anEvent).getClickCount() > 1; }
	return true;
}

/**
 *  Returns true if the editing cell should be selected, false otherwise.
 *
 * @param	anEvent		the event the editor should use to start
 *				editing
 * @return	true if the editor would like the editing cell to be selected;
 *    otherwise returns false
 * @see #isCellEditable
 */
@Override
public boolean shouldSelectCell(EventObject anEvent) {
	return true;
}


}
