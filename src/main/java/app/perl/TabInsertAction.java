package app.perl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the tab button of the indentation field.
 */
class TabInsertAction implements ActionListener {

   final PerlOptionsPanel owner;

   /**
    * Instantiates a new tab insert action.
    */
   TabInsertAction(PerlOptionsPanel owner) {
      this.owner = owner;
   }

   /**
    * Replaces the selection of the indentation field with the tab marker and
    * places the cursor after it.
    *
    * @param evt the evt
    */
   public void actionPerformed(ActionEvent evt) {
      String before = "";
      String after = "";
      String srcText = owner.indentationField.getText();
      // With start 0 the text before stays empty, and with end equal to len the text after stays
      // empty.
      int len = srcText.length();
      int start = owner.indentationField.getSelectionStart();
      int end = owner.indentationField.getSelectionEnd();
      // The cursor lands right after the inserted marker: for a start of 3 it lands at 8.
      int cursor = start + PerlOptionsPanel.TAB_MARKER.length();
      if (start > 0) {
         before = srcText.substring(0, start);
      }
      if (end < len) {
         after = srcText.substring(end);
      }
      owner.indentationField.setText(before + PerlOptionsPanel.TAB_MARKER + after);
      owner.indentationField.setSelectionStart(cursor);
      owner.indentationField.setSelectionEnd(cursor);
   }
}
