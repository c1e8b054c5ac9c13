package app.perl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the classname button of the unnamed attribute field.
 */
class ClassnameInsertAction implements ActionListener {

   final PerlOptionsPanel owner;

   /**
    * Instantiates a new classname insert action.
    */
   ClassnameInsertAction(PerlOptionsPanel owner) {
      this.owner = owner;
   }

   /**
    * Capture where the marker value should go and set it into the text field.
    *
    * @param evt the evt
    */
   public void actionPerformed(ActionEvent evt) {
      String before = "";
      String after = "";
      String srcText = owner.unnamedAttributeField.getText();
      int len = srcText.length();
      int start = owner.unnamedAttributeField.getSelectionStart();
      int end = owner.unnamedAttributeField.getSelectionEnd();
      // The cursor lands right after the marker: for a start of 2 it lands at 14, since the marker
      // is 12 characters long.
      int cursor = start + PerlOptionsPanel.CLASSNAME_MARKER.length();
      // A selection is replaced by the marker; with no selection, start equals end and the marker
      // is inserted at the cursor.
      if (start > 0) {
         before = srcText.substring(0,start);
      }
      if (end < len) {
         after = srcText.substring(end);
      }
      owner.unnamedAttributeField.setText(before+PerlOptionsPanel.CLASSNAME_MARKER+after);
      owner.unnamedAttributeField.setSelectionStart(cursor);
      owner.unnamedAttributeField.setSelectionEnd(cursor);
   }
}
