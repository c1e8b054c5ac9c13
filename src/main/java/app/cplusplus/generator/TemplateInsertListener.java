package app.cplusplus.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Inserts the class name token into the unnamed attribute field at the current selection
class TemplateInsertListener implements ActionListener {
    TemplateInsertListener(CPlusPlusOptionsPanel owner) {
        this.owner = owner;
    }

    /**
     * Replaces the selection in the unnamed attribute field with the class name token. Example:
     * empty text gives "${classname}" with the caret at 12.
     */
    public void actionPerformed(ActionEvent e) {
        String text = owner.unnamedAttributeField.getText();
        String textBeforeCaret = "";
        String textAfterCaret = "";

        int len = text.length();

        // Get current caret position
        int start0 = owner.unnamedAttributeField.getSelectionStart();

        // Get current selection end
        int end = owner.unnamedAttributeField.getSelectionEnd();

        // The caret lands after the token, counted from the selection start.
        int newCaretPosition = start0 + CppSettingsPanel.CLASSNAME_TOKEN.length();

        if (start0 > 0) {
            textBeforeCaret = text.substring(0, start0);
        }
        if (end < len) {
            textAfterCaret = text.substring(end);
        }

        // Insert new text
        String newText = textBeforeCaret + CppSettingsPanel.CLASSNAME_TOKEN + textAfterCaret;
        // The text is replaced before the caret is moved, because setText resets the caret.
        owner.unnamedAttributeField.setText(newText);

        // Change caret position
        owner.unnamedAttributeField.setSelectionStart(newCaretPosition);
        owner.unnamedAttributeField.setSelectionEnd(newCaretPosition);
    }

    final CPlusPlusOptionsPanel owner;
}
