/*
 * Handles the two-step configure button on LicenseServerPanel. The first click switches the panel
 * to its "edit" card, shows the extra message, hides the retry button, relabels the button "Apply"
 * and sets pending. Any later click while pending is true calls retryConnection instead.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.i18n.LanguageManager;

class ConfigToggleListener implements ActionListener {

    final LicenseServerPanel panel;

    ConfigToggleListener(LicenseServerPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {

        // The pending flag set below is what makes the next click apply the settings rather than
        // open the editor again.
        if (panel.pending) {
            panel.retryConnection();
        } else {
            panel.infoLabel.setText(LanguageManager.getInstance().translate("Configure Floating License Server Connection:"));
            panel.messageLabel3.setVisible(true);
            panel.cardLayout.show(panel.cardPanel, "edit");
            panel.retryButton.setVisible(false);
            panel.pending = true;

            ((JButton) event.getSource()).setText(LanguageManager.getInstance().translate("Apply"));
        }
    }
}
