/*
 * Handles the Tab button of ObjectiveC2SettingsPanel by splicing the <TAB> token into the
 * indentation field in place of the current selection. It then collapses the selection to a caret
 * just after the token.
 */
package objectivec2.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Internal listener to insert tab char replacement into indentation at caret position.
 */
class TabInsertListener implements ActionListener {
    final ObjectiveC2SettingsPanel owner;

    TabInsertListener(ObjectiveC2SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        String text = this.owner.indentationField.getText();
        int selectionStart = 0;
        int selectionEnd = 0;
        String prefix = "";
        String suffix = "";
        int length = text.length();
        selectionStart = this.owner.indentationField.getSelectionStart();
        selectionEnd = this.owner.indentationField.getSelectionEnd();
        // The caret moves past the 5-character token: with "<TAB>" and the caret at 5, prefix
        // "<TAB>" and an empty suffix give "<TAB><TAB>" and caret 10.
        int caret = selectionStart + ObjectiveC2SettingsPanel.TAB_TOKEN.length();
        if (selectionStart > 0) {
            prefix = text.substring(0, selectionStart);
        }

        if (selectionEnd < length) {
            suffix = text.substring(selectionEnd);
        }

        this.owner.indentationField.setText(prefix + ObjectiveC2SettingsPanel.TAB_TOKEN + suffix);
        this.owner.indentationField.setSelectionStart(caret);
        this.owner.indentationField.setSelectionEnd(caret);

    }
}
