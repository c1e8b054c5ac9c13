package app.cplusplus.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Inserts the tab token into the indentation field at the current selection
class TabInsertListener implements ActionListener {
    TabInsertListener(CPlusPlusOptionsPanel owner) {
        this.owner = owner;
    }

    /**
     * Replaces the selected range, or inserts at the caret when nothing is selected, with the tab
     * token. Example: text "ab", selection 1..1 gives "a<TAB>b" with the caret at 6.
     */
    public void actionPerformed(ActionEvent e) {
        String text = owner.indentationField.getText();
        String textBeforeCaret = "";
        String textAfterCaret = "";

        int len = text.length();

        // Get current caret position
        int start0 = owner.indentationField.getSelectionStart();

        // Get current selection end
        int end = owner.indentationField.getSelectionEnd();

        // The caret goes right after the inserted token, measured from the selection start, so it
        // ignores the replaced selection's length.
        int newCaretPosition = start0 + CppSettingsPanel.TAB_TOKEN.length();

        // The guards only skip substring calls that would return empty strings anyway.
        if (start0 > 0) {
            textBeforeCaret = text.substring(0, start0);
        }
        if (end < len) {
            textAfterCaret = text.substring(end);
        }

        // Insert new text
        String newText = textBeforeCaret + CppSettingsPanel.TAB_TOKEN + textAfterCaret;
        // The caret position is set only after setText, because replacing the text resets it.
        owner.indentationField.setText(newText);

        // Change caret position
        owner.indentationField.setSelectionStart(newCaretPosition);
        owner.indentationField.setSelectionEnd(newCaretPosition);
    }

    final CPlusPlusOptionsPanel owner;
}
