/*
 * Handles the Classname button of ObjectiveC2SettingsPanel by splicing the ${classname}
 * placeholder into the unnamed-attribute field in place of any selected text, then leaving the
 * caret just after the inserted token.
 */
package objectivec2.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener {
    final ObjectiveC2SettingsPanel owner;

    ClassnameInsertListener(ObjectiveC2SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        String text = this.owner.unnamedAttributeField.getText();
        int selectionStart = 0;
        int selectionEnd = 0;
        String prefix = "";
        String suffix = "";
        int length = text.length();
        selectionStart = this.owner.unnamedAttributeField.getSelectionStart();
        selectionEnd = this.owner.unnamedAttributeField.getSelectionEnd();
        // The caret lands after the 12-character token: with "Foo_Bar" and "Bar" selected (4 to
        // 7), prefix "Foo_" plus the token gives "Foo_${classname}" and caret 16.
        int caret = selectionStart + "${classname}".length();
        if (selectionStart > 0) {
            prefix = text.substring(0, selectionStart);
        }

        if (selectionEnd < length) {
            suffix = text.substring(selectionEnd);
        }

        this.owner.unnamedAttributeField.setText(prefix + "${classname}" + suffix);
        this.owner.unnamedAttributeField.setSelectionStart(caret);
        this.owner.unnamedAttributeField.setSelectionEnd(caret);
    }
}
