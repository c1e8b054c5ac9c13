package app.menu6;

import javax.swing.text.JTextComponent;

/**
 * Runnable that fills the editable combo text with the first match for the typed prefix and
 * selects the auto-completed tail.
 */
class AutoCompleteTask2 implements Runnable {
  final AutoCompleteComboBox owner;

  AutoCompleteTask2(AutoCompleteComboBox owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.getEditor().getEditorComponent() instanceof JTextComponent) {
      JTextComponent t = (JTextComponent) owner.getEditor().getEditorComponent();
      if (owner.typedPrefix == null) {
        // The prefix is captured once from the text before the caret, so later runs keep matching
        // against what the user typed.
        owner.typedPrefix = new StringBuffer(t.getText().substring(0, t.getCaretPosition()));
      }
      String match = owner.findMatch(owner.typedPrefix.toString());
      if (match != null) {
        t.setText(match);
        // Caret at the prefix end plus a selection over the rest means the next keystroke replaces
        // only the suggested part.
        t.setCaretPosition(owner.typedPrefix.length());
        t.setSelectionStart(owner.typedPrefix.length());
        t.setSelectionEnd(match.length());
      }
    }
  }
}
