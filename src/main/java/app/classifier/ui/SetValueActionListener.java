/*
 * Action listener installed by the browse flow; when fired, it writes the element captured at
 * construction straight into the editor's model property.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class SetValueActionListener implements ActionListener {

	private ModelElement3 value;

	final ModelElementEditor editor;

	SetValueActionListener(ModelElementEditor editor, ModelElement3 value) {
		super();
		this.editor = editor;
		this.value = value;
	}

	public void actionPerformed(ActionEvent e) {
		editor.modelProperty.setValue(value);
	}
}
