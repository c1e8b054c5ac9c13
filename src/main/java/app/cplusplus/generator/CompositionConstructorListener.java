/*
 * Shows a translated warning, anchored to the check box that fired the event, whenever that box
 * ends up cleared, but only while the listener is enabled.
 */
package app.cplusplus.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

/**
 * Warns the user, when the source check box gets deselected, that the
 * generated code may fail to compile.
 */
public class CompositionConstructorListener implements ActionListener {
    protected CompositionConstructorListener(CPlusPlusOptionsPanel owner) {
        this.owner = owner;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void actionPerformed(ActionEvent evt) {
        if (getEnabled()) {
            // The event source must be a JCheckBox; any other source throws ClassCastException
            // here.
            JCheckBox cb = (JCheckBox) evt.getSource();
            if (!cb.isSelected()) {
                LanguageManager locale = LanguageManager.getInstance();
                String message = locale.translate("Generated code may fail to compile if constructor of composition requires parameters");
                Dialogs.showWarningMessage(cb, message);
            }
        }
    }

    /**
     * Defaults to false, so actionPerformed shows nothing until setEnabled(true) has been called.
     */
    private boolean enabled;
    final CPlusPlusOptionsPanel owner;
}
