/*
 * Puts the tab marker into the indentation field at the caret when the Tab button fires, replacing
 * any selected text.
 */
package idl.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabInsertListener implements ActionListener {

    final IdlOptionsPanel panel;


    TabInsertListener(IdlOptionsPanel panel) {
        this.panel = panel;
    }


    /**
     * Keeps the text before the selection start and after its end, then places the caret just past
     * the marker. Example: "ab" with "b" selected (1 to 2) becomes "a<TAB>", with the caret at 1 +
     * 5 = 6.
     */
    public void actionPerformed(ActionEvent ae) {
        String indentation = this.panel.indentationField.getText();
        String indentationHead = "";
        String indentationTail = "";
        int length = indentation.length();
        int start = this.panel.indentationField.getSelectionStart();
        int end = this.panel.indentationField.getSelectionEnd();
        int selectionStart = start + IdlOptionsPanel.TAB_MARKER.length();
        if (start > 0)
            indentationHead = indentation.substring(0, start);

        if (end < length)
            indentationTail = indentation.substring(end);

        this.panel.indentationField.setText(indentationHead + IdlOptionsPanel.TAB_MARKER + indentationTail);
        this.panel.indentationField.setSelectionStart(selectionStart);
        this.panel.indentationField.setSelectionEnd(selectionStart);
    }


}
