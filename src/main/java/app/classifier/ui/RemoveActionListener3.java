/*
 * Action listener for the remove button; each click clears the editor's pending value and leaves
 * the model unchanged until the editor saves.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener3 implements ActionListener {

	final ModelElementEditor editor;

RemoveActionListener3(ModelElementEditor editor) {
	super();
	this.editor = editor;
}

@Override
public void actionPerformed(ActionEvent e) {
	editor.remove();
}

}
