package app.search;

/**
 * Move caret to the end of the text field AFTER the
 * combo box has updated its own caret
 */
class ComboCaretToEndRunnable implements Runnable {
	final ComboTypeAheadRunnable parent;

	ComboCaretToEndRunnable(ComboTypeAheadRunnable parent) {
		this.parent = parent;
	}
	

	public void run() {
		// Equal selection start and end leave a bare caret at the end of the text.
		int len = parent.textField.getText().length();
		parent.textField.setSelectionStart(len);
		parent.textField.setSelectionEnd(len);
	}
}
