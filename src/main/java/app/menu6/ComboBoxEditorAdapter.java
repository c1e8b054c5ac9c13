/*
 * Lets an EditableComboBox use its own text field as the combo editor: the item read and written
 * is the field's text, and action listener registration is ignored.
 */
package app.menu6;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

class ComboBoxEditorAdapter implements ComboBoxEditor {
	final EditableComboBox owner;
	ComboBoxEditorAdapter(EditableComboBox owner) {
		this.owner = owner;
	}
	public void addActionListener(ActionListener abc) {
	}
	public Component getEditorComponent() {
		return owner.field;
	}
	public Object getItem() {
		return owner.field.getText();
	}
	public void removeActionListener(ActionListener abc) {
	}
	public void selectAll() {
		owner.field.selectAll();
	}
	public void setItem(Object obj) {
      // A null item clears the field instead of showing the text "null".
      if (obj != null)
        owner.field.setText(obj.toString());
      else
        owner.field.setText("");
	}

}
