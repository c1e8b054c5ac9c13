/*
 * Checks the default parameter type field of the owning options panel each time it loses focus,
 * and warns when CPlusPlusUtilities reports the entered type as void.
 */
package app.cplusplus.generator;

import com.vp.instantgenerator.cplusplus.CPlusPlusUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class ParameterTypeFocusListener extends FocusAdapter {
    ParameterTypeFocusListener(CPlusPlusOptionsPanel owner, LanguageManager locale) {
        super();

        this.owner = owner;
        this.locale = locale;
    }

    @Override
    public void focusLost(FocusEvent e) {
        String type = owner.defaultParameterTypeField.getText();
        if (CPlusPlusUtilities.isVoidType(type)) {
            String message = locale.formatOne("Cannot use \"{0}\" as default parameter type", type);
            String title = locale.translate("Warning");
            Dialogs.showMessageDialog(owner.defaultParameterTypeField, message, title, JOptionPane.WARNING_MESSAGE, null);
            // Focus goes back to the field with its text selected, so typing replaces the rejected
            // type, and leaving the field again repeats the check.
            owner.defaultParameterTypeField.requestFocus();
            owner.defaultParameterTypeField.selectAll();
        }
    }

    final CPlusPlusOptionsPanel owner;
    final LanguageManager locale;
}
