/*
 * Inserts the ${classname} placeholder into the owner panel's unnamed-attribute field. It replaces
 * any selected text and leaves the caret just after the inserted token.
 */
package app.zentafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertClassnameListener
  implements ActionListener
{

  public void actionPerformed(ActionEvent event)
  {
    String text = owner.unnamedAttributeField.getText();
    String before = "";
    String after = "";
    int length = text.length();
    int selectionStart = owner.unnamedAttributeField.getSelectionStart();
    int selectionEnd = owner.unnamedAttributeField.getSelectionEnd();
    // Example: the text Unnamed_ with the caret at 8 and no selection becomes Unnamed_${classname}
    // with the caret at 20, because the token is 12 characters long.
    int caret = selectionStart + "${classname}".length();
    if(selectionStart > 0)
      before = text.substring(0, selectionStart);
    if(selectionEnd < length)
      after = text.substring(selectionEnd);
    owner.unnamedAttributeField.setText(before + "${classname}" + after);
    owner.unnamedAttributeField.setSelectionStart(caret);
    owner.unnamedAttributeField.setSelectionEnd(caret);
  }

  InsertClassnameListener(PhpSettingsPanel phpsettingspanel)
  {
    owner = phpsettingspanel;
  }

  final PhpSettingsPanel owner;
}
