/*
 * Deferred task that focuses the editor's text field and selects all its text.
 */
package app.classifier.ui;

class FocusTextRunnable implements Runnable {

	final ModelElementEditor editor;

FocusTextRunnable(ModelElementEditor editor) {
	super();
	this.editor = editor;
}

@Override
public void run() {
	editor.textField.requestFocus();
	editor.textField.selectAll();
}

}
