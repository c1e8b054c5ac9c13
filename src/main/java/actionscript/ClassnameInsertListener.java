/*
 * Handles the Classname button by replacing the current selection in the unnamed attribute field
 * with "${classname}" and leaving the caret just after it.
 */
package actionscript;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener {
    final ActionScriptOptionsPanel owner;

    ClassnameInsertListener(ActionScriptOptionsPanel panel) {

        this.owner = panel;
    }

    public void actionPerformed(ActionEvent event) {
        String text = this.owner.unnamedAttributeField.getText();
        String prefix = "";
        String suffix = "";
        int len = text.length();
        int start = this.owner.unnamedAttributeField.getSelectionStart();
        int end = this.owner.unnamedAttributeField.getSelectionEnd();
        // The token is 12 characters long. For "my_" with the caret at 3 and no selection, start
        // and end are both 3, the text becomes "my_${classname}" and the caret moves to 15.
        int caret = start + "${classname}".length();
        if (start > 0) {
            prefix = text.substring(0, start);
        }
        // Text after the selection is kept; with start equal to end, nothing is removed and the
        // token is only inserted.
        if (end < len) {
            suffix = text.substring(end);
        }
        text = prefix + "${classname}" + suffix;
        this.owner.unnamedAttributeField.setText(text);
        this.owner.unnamedAttributeField.setSelectionStart(caret);
        this.owner.unnamedAttributeField.setSelectionEnd(caret);
    }
}
