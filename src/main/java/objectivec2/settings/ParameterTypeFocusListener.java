/*
 * Rejects a default parameter type flagged by ObjectiveC2Utilities.isVoidType when the
 * default-parameter-type field of ObjectiveC2SettingsPanel loses focus. It works through the
 * panel's package-level field reference.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.ObjectiveC2Utilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class ParameterTypeFocusListener extends FocusAdapter {
    final LanguageManager messages;
    final ObjectiveC2SettingsPanel owner;

    ParameterTypeFocusListener(ObjectiveC2SettingsPanel owner, LanguageManager messages) {
        super();
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void focusLost(FocusEvent event) {
        String text = this.owner.defaultParameterTypeField.getText();
        // Any text the check does not flag passes silently, and focus moves on normally.
        if (ObjectiveC2Utilities.isVoidType(text)) {
            Dialogs.showMessageDialog(this.owner.defaultParameterTypeField, messages.formatOne(
                    "Cannot use \"{0}\" as default parameter type", text), messages.translate("Warning"), JOptionPane.WARNING_MESSAGE, null);
            // Refocusing the field and selecting all its text keeps the user there to overwrite
            // the rejected type.
            this.owner.defaultParameterTypeField.requestFocus();
            this.owner.defaultParameterTypeField.selectAll();
        }

    }
}
