package app.search;

/**
 * Move caret to the end of the text field AFTER the
 * text component has updated its own caret position.
 */
class CaretToEndRunnable implements Runnable {
	final TypeAheadRunnable parent;

	CaretToEndRunnable(TypeAheadRunnable parent) {
		this.parent = parent;
	}
	

	public void run() {
		// Equal selection start and end leave a bare caret at the end of the text.
		int len = parent.textField.getText().length();
		parent.textField.setSelectionStart(len);
		parent.textField.setSelectionEnd(len);
	}
}
