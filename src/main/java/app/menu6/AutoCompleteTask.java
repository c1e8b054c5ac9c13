/*
 * Runs later on the event thread after a letter or digit key, completing the typed prefix in an
 * EditableComboBox field.
 */
package app.menu6;

class AutoCompleteTask implements Runnable {

	final EditableComboBox owner;
	
	AutoCompleteTask(EditableComboBox owner) {
		this.owner = owner;
	}

	public void run() {
    // A null prefix, left after an arrow or backspace key, restarts from the text left of the
    // caret.
    if (owner.typedPrefix == null)
      owner.typedPrefix = new StringBuffer(owner.field.getText().substring(0, owner.field.getCaretPosition()));
    String match = owner.findMatch(owner.typedPrefix.toString());
    if (match != null) {
      owner.field.setText(match);
      // For example, the prefix "ab" matching "Abstract" shows "Abstract" with "stract" selected,
      // so the next keystroke replaces the completion.
      owner.field.setCaretPosition(owner.typedPrefix.length());
      owner.field.setSelectionStart(owner.typedPrefix.length());
      owner.field.setSelectionEnd(match.length());
    }
	}

}
