/*
 * Toggles the invite message form of a ViewersSharePanel. It resizes the dialog by the height of
 * the panel holding the form.
 */
package diagram.share;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.util.Logger;
import app.teamwork3.InvalidSessionException;

class InviteToggleListener implements ActionListener {

    final JPanel panel;
    final JToggleButton toggle;
    final ViewersSharePanel owner;

    InviteToggleListener(ViewersSharePanel owner, JPanel p, JToggleButton t) {
        this.owner = owner;
        this.panel = p;
        this.toggle = t;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // sendInvite returns early after its first run, so the form is initialized on the
            // first toggle only. A session error is logged and the toggle still proceeds.
            owner.sendInvite();
        } catch (InvalidSessionException ex) {
            Logger.error(ex);
        }

        // Measured before visibility changes, this is the panel height while the form is still
        // shown, which is the amount removed when toggling off.
        Dimension size = panel.getPreferredSize();
        owner.inviteForm.getLabel().setVisible(toggle.isSelected());
        owner.inviteForm.getEditor().setVisible(toggle.isSelected());
        owner.sendButton.setVisible(toggle.isSelected());
        // When the form has just been made visible, the panel is measured again so the dialog
        // grows by the expanded height.
        if (toggle.isSelected()) {
            size = panel.getPreferredSize();
        }

        if (toggle.isSelected()) {
            owner.setDialogSize(owner.getDialogWidth(), owner.getDialogHeight() + size.height);
        } else {
            owner.setDialogSize(owner.getDialogWidth(), owner.getDialogHeight() - size.height);
        }

    }
}
