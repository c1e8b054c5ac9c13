/*
 * Checks the default-parameter-type field each time it loses focus. Text that IdlUtilities reports
 * as a void type is refused with a warning, and focus is returned to the field.
 */
package idl.generator;

import com.vp.instantgenerator.idl.IdlUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class DefaultParameterTypeFocusListener extends FocusAdapter {

    final LanguageManager messages;
    final IdlOptionsPanel panel;


    DefaultParameterTypeFocusListener(IdlOptionsPanel panel, LanguageManager messages) {
        super();
        this.panel = panel;
        this.messages = messages;
    }


    @Override
    public void focusLost(FocusEvent fe) {
        // Validates default parameter type.
        String defaultParameterType = this.panel.defaultParameterTypeField.getText();
        // A void type brings up a translated warning that shows the refused text, anchored on the
        // field. The field then regains focus with its whole text selected, ready to be retyped.
        // Other values pass silently.
        if (IdlUtilities.isVoidType(defaultParameterType)) {
            Dialogs.showMessageDialog(this.panel.defaultParameterTypeField,
                                     this.messages.formatOne("Cannot use \"{0}\" as default parameter type", defaultParameterType),
                                     this.messages.translate("Warning"),
                                     JOptionPane.WARNING_MESSAGE, null);
            this.panel.defaultParameterTypeField.requestFocus();
            this.panel.defaultParameterTypeField.selectAll();
        }
    }


}
