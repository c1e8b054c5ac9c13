/*
 * Checks the default parameter type field of ActionScriptOptionsPanel each time it loses focus and
 * warns when the text is a void type.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.ActionScriptUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class ParameterTypeFocusListener extends FocusAdapter {
    final LanguageManager messages;
    final ActionScriptOptionsPanel owner;

    ParameterTypeFocusListener(ActionScriptOptionsPanel panel,
        LanguageManager messages) {

        this.owner = panel;
        this.messages = messages;
    }

    @Override
    public void focusLost(FocusEvent event) {
        String txt = this.owner.defaultParameterTypeField.getText();
        // When isVoidType accepts the text, a warning dialog names it. Focus then returns to the
        // field with all its text selected. The text is left unchanged, so saveSettings stores it
        // as typed.
        if (ActionScriptUtilities.isVoidType(txt)) {
            Dialogs.showMessageDialog(this.owner.defaultParameterTypeField,
                this.messages.formatOne("Cannot use \"{0}\" as default parameter type",
                    txt), this.messages.translate("Warning"), JOptionPane.WARNING_MESSAGE, null);
            this.owner.defaultParameterTypeField.requestFocus();
            this.owner.defaultParameterTypeField.selectAll();
        }
    }
}
