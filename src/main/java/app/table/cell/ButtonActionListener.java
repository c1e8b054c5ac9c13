/*
 * Handles clicks on the ElementCellEditor2 button by acting on the mode the editor set when the
 * cell was opened. In add mode it creates the element directly when a new-kind property allows
 * exactly one type, and otherwise opens the editor's chooser. Remove mode deletes the value and
 * select mode opens the chooser. It reads the editor's package-visible fields and does nothing
 * when no value is being edited.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;
import model.property.ElementProperty;

class ButtonActionListener implements ActionListener {
	final ElementCellEditor2 editor;

	ButtonActionListener(ElementCellEditor2 editor) {
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		if (this.editor.value != null) {
			Object source = e.getSource();
			if (this.editor.button.equals(source)) {
				if (this.editor.mode == ElementCellEditor2.modeAdd) {
					String[] modelTypes = this.editor.value.getAllowedModelTypes();
					if ((this.editor.value.getKind() == ElementProperty.KIND_NEW) && (modelTypes.length == 1))
						this.editor.createElement(modelTypes[0]);
					else
						this.editor.editValue();
				} else if (this.editor.mode == ElementCellEditor2.modeRemove)
					this.editor.removeValue();
				else if (this.editor.mode == ElementCellEditor2.modeSelect) {
					String[] modelTypes = this.editor.value.getAllowedModelTypes();
					// A new-kind property with a single allowed type leaves nothing to choose, so
					// select mode ignores the click.
					if ((this.editor.value.getKind() == ElementProperty.KIND_NEW) && (modelTypes.length == 1))
						return;
					this.editor.editValue();

				} else
					Logger.error(getClass() + " wrong type : " + this.editor.mode);
			}
		}
	}
}
