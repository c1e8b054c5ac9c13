package app.format.panel;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.i18n.LanguageManager;

/**
 * The confirm and cancel buttons at the foot of a dialog; init builds them.
 */
class DialogButtonPanel extends JPanel {

    private JButton confirmButton;
    private JButton cancelButton;

    DialogButtonPanel() {
        super(new FlowLayout(FlowLayout.RIGHT));
    }

    void init() {
        LanguageManager langMan = LanguageManager.getInstance();
        confirmButton = new JButton(langMan.translate("OK"));
        cancelButton = new JButton(langMan.translate("Cancel"));
        add(confirmButton);
        add(cancelButton);
    }

    void setConfirmAction(ActionListener action) {
        confirmButton.addActionListener(action);
    }

    void setCancelAction(ActionListener action) {
        cancelButton.addActionListener(action);
    }

    JButton getConfirmButton() {
        return confirmButton;
    }

    JButton getCancelButton() {
        return cancelButton;
    }
}
