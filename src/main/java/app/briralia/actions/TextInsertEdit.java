package app.briralia.actions;

import javax.swing.text.JTextComponent;

import app.edits.TextEdit;
import app.undo.EditEvent;

/**
 * A text edit created by inserting text from the diagram.
 */
class TextInsertEdit extends TextEdit {
  final TextInsertAction owner;
  
  /**
   * The owning action is kept so the edit can refer back to the action that created it.
   */
  public TextInsertEdit(TextInsertAction ins, JTextComponent textComponent, String oldDocument, int oldCaretPosition, String newDocument, int newCaretPosition, boolean isInsert) {
    super(textComponent, oldDocument, oldCaretPosition, newDocument, newCaretPosition, isInsert, null);
    owner = ins;
  }
  
  /**
   * We do not allow merges of inserts.
   */
  public boolean canMerge(EditEvent edit) {
    // Always false, so each insert stays a separate undo step and is never merged into a
    // neighbouring typing edit.
    return false;
  }
  
  /**
   * We do not support joins of inserts.
   */
  public boolean canReplace(EditEvent edit) {
    return false;
  }
}
