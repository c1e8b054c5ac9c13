/*
 * Action listener for the browse button; each click calls the editor's browse method, which opens
 * the selection dialog.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseActionListener2 implements ActionListener {

	final ModelElementEditor editor;

BrowseActionListener2(ModelElementEditor editor) {
	super();
	this.editor = editor;
}

@Override
public void actionPerformed(ActionEvent e) {
	editor.browse();
}

}
