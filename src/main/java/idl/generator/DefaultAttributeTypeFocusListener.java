/*
 * Checks the default-attribute-type field each time it loses focus. Text that IdlUtilities reports
 * as a void type is refused with a warning, and focus is sent back to the field.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IdlUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class DefaultAttributeTypeFocusListener extends FocusAdapter {

    final LanguageManager messages;
    final IdlOptionsPanel panel;


    DefaultAttributeTypeFocusListener(IdlOptionsPanel panel, LanguageManager messages) {
        super();
        this.panel = panel;
        this.messages = messages;
    }


    @Override
    public void focusLost(FocusEvent fe) {
        // Validates default attribute type.
        String defaultAttributeType = this.panel.defaultAttributeTypeField.getText();
        // On a void type a translated warning quotes the refused text. The field then takes focus
        // back with all its text selected, so the next keystroke replaces it. Any other value
        // passes without a message and is left as typed.
        if (IdlUtilities.isVoidType(defaultAttributeType)) {
            Dialogs.showMessageDialog(this.panel.defaultAttributeTypeField,
                                     this.messages.formatOne("Cannot use \"{0}\" as default attribute type", defaultAttributeType),
                                     this.messages.translate("Warning"),
                                     JOptionPane.WARNING_MESSAGE, null);
            this.panel.defaultAttributeTypeField.requestFocus();
            this.panel.defaultAttributeTypeField.selectAll();
        }
    }


}
