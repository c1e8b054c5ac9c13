/*
 * Sends the invitation message from a ViewersSharePanel's form. Only when the form reports success
 * does it mark the dialog result OK and close it.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class SendInviteListener implements ActionListener {

    final ViewersSharePanel owner;

    SendInviteListener(ViewersSharePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A false return leaves the dialog open with its result unchanged.
        if (owner.inviteForm.send(owner.context, owner.projectId, owner.userId, owner.diagramKey)) {
            owner.setResult(JOptionPane.OK_OPTION);
            owner.closeDialog();
        }
    }
}
