/*
 * Inserts the class-name placeholder into the options panel's unnamed-attribute field when the
 * Classname button fires, replacing any text that is selected.
 */
package idl.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClassnameInsertListener implements ActionListener {

    final IdlOptionsPanel panel;


    ClassnameInsertListener(IdlOptionsPanel panel) {
        this.panel = panel;
    }


    /**
     * Keeps the text before the selection start and the text after its end, puts the placeholder
     * between them, and places the caret just after it. Example: "ab" with the caret at 1 and no
     * selection becomes "a${classname}b", with the caret at 1 + 12 = 13.
     */
    public void actionPerformed(ActionEvent ae) {
        String unnamedAttribute = this.panel.unnamedAttributeField.getText();
        String unnamedAttributeHead = "";
        String unnamedAttributeTail = "";
        int length = unnamedAttribute.length();
        int start = this.panel.unnamedAttributeField.getSelectionStart();
        int end = this.panel.unnamedAttributeField.getSelectionEnd();
        int selectionStart = start + IdlOptionsPanel.CLASSNAME_TEMPLATE.length();
        if (start > 0)
            unnamedAttributeHead = unnamedAttribute.substring(0, start);

        if (end < length)
            unnamedAttributeTail = unnamedAttribute.substring(end);

        this.panel.unnamedAttributeField.setText(unnamedAttributeHead + IdlOptionsPanel.CLASSNAME_TEMPLATE + unnamedAttributeTail);
        this.panel.unnamedAttributeField.setSelectionStart(selectionStart);
        this.panel.unnamedAttributeField.setSelectionEnd(selectionStart);
    }


}
