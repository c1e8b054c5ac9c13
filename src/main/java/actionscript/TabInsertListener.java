/*
 * Handles the Tab button by replacing the current selection in the indentation field with the
 * "<TAB>" token; saveSettings later turns the token into a tab character.
 */
package actionscript;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertListener implements ActionListener {
    final ActionScriptOptionsPanel owner;

    TabInsertListener(ActionScriptOptionsPanel panel) {

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        String text = this.owner.indentationField.getText();
        String prefix = "";
        String suffix = "";
        int len = text.length();
        int start = this.owner.indentationField.getSelectionStart();
        int end = this.owner.indentationField.getSelectionEnd();
        // The token is 5 characters long. For "ab" with "a" selected (start 0, end 1), the prefix
        // is empty and the suffix is "b", giving "<TAB>b" with the caret at 5.
        int caret = start + "<TAB>".length();
        if (start > 0) {
            prefix = text.substring(0, start);
        }
        if (end < len) {
            suffix = text.substring(end);
        }
        text = prefix + "<TAB>" + suffix;
        this.owner.indentationField.setText(text);
        this.owner.indentationField.setSelectionStart(caret);
        this.owner.indentationField.setSelectionEnd(caret);
    }
}
