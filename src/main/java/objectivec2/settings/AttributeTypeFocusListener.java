/*
 * Rejects a default attribute type flagged by ObjectiveC2Utilities.isVoidType when the
 * default-attribute-type field of ObjectiveC2SettingsPanel loses focus. The panel installs it on
 * that field, and it reads and refocuses the field through the panel's package-level reference.
 */
package objectivec2.settings;

import com.vp.instantgenerator.objectivec2.ObjectiveC2Utilities;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class AttributeTypeFocusListener extends FocusAdapter {
    final LanguageManager messages;
    final ObjectiveC2SettingsPanel owner;

    AttributeTypeFocusListener(ObjectiveC2SettingsPanel owner, LanguageManager messages) {
        super();
        this.owner = owner;
        this.messages = messages;
    }

    @Override
    public void focusLost(FocusEvent event) {
        String text = this.owner.defaultAttributeTypeField.getText();
        // Only text that isVoidType flags triggers the warning; any other text passes and focus
        // moves on normally.
        if (ObjectiveC2Utilities.isVoidType(text)) {
            Dialogs.showMessageDialog(this.owner.defaultAttributeTypeField, messages.formatOne(
                    "Cannot use \"{0}\" as default attribute type", text), messages.translate("Warning"), JOptionPane.WARNING_MESSAGE, null);
            // Focus returns to the field with all its text selected, so the user overwrites the
            // rejected type instead of leaving it behind.
            this.owner.defaultAttributeTypeField.requestFocus();
            this.owner.defaultAttributeTypeField.selectAll();
        }

    }
}
