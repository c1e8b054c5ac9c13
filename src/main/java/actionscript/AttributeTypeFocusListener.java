/*
 * Checks the default attribute type field of ActionScriptOptionsPanel each time it loses focus and
 * warns when the text is a void type.
 */
package actionscript;

import com.vp.instantgenerator.actionscript.ActionScriptUtilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class AttributeTypeFocusListener extends FocusAdapter {
    final LanguageManager messages;
    final ActionScriptOptionsPanel owner;

    AttributeTypeFocusListener(ActionScriptOptionsPanel panel,
        LanguageManager messages) {

        this.owner = panel;
        this.messages = messages;
    }

    @Override
    public void focusLost(FocusEvent event) {
        String txt = this.owner.defaultAttributeTypeField.getText();
        // When isVoidType accepts the text, a warning dialog names it. Focus then returns to the
        // field with all its text selected. The text itself is not changed here, so saveSettings
        // still stores whatever the field holds.
        if (ActionScriptUtilities.isVoidType(txt)) {
            Dialogs.showMessageDialog(this.owner.defaultAttributeTypeField,
                this.messages.formatOne("Cannot use \"{0}\" as default attribute type",
                    txt), this.messages.translate("Warning"), JOptionPane.WARNING_MESSAGE, null);
            this.owner.defaultAttributeTypeField.requestFocus();
            this.owner.defaultAttributeTypeField.selectAll();
        }
    }
}
