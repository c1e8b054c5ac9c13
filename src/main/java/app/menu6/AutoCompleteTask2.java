/*
 * Runs later on the event thread after a letter or digit key, completing the typed prefix in an
 * AutoCompleteComboBox's editor; it reads the field through the combo's editor component instead
 * of a stored field.
 */
package app.menu6;

import javax.swing.text.JTextComponent;

class AutoCompleteTask2 implements Runnable {

	final AutoCompleteComboBox owner;
	
	AutoCompleteTask2(AutoCompleteComboBox owner) {
		this.owner = owner;
	}

	public void run() {
    if (owner.typedPrefix == null) {
    	// If the editor is not a text component the prefix starts empty, and findMatch then
    	// returns the first String option, because every string starts with "".
    	String text = "";
    	if (owner.getEditor().getEditorComponent() instanceof JTextComponent) {
    		JTextComponent field = (JTextComponent)owner.getEditor().getEditorComponent();
    		text = field.getText().substring(0, field.getCaretPosition());
    	}
      owner.typedPrefix = new StringBuffer(text);
    }
    String match = owner.findMatch(owner.typedPrefix.toString());
    if (match != null) {
    	JTextComponent field = (JTextComponent)owner.getEditor().getEditorComponent();
      field.setText(match);
      // The caret stays after the typed characters and the completed tail is selected; for
      // example, the prefix "ab" matching "Abstract" selects "stract".
      field.setCaretPosition(owner.typedPrefix.length());
      field.setSelectionStart(owner.typedPrefix.length());
      field.setSelectionEnd(match.length());
    }
	}

}
