/*
 * Handles the dialog's Disable button for an existing share link. After a yes/no confirmation, it
 * asks the tracking service to turn off the link. On success it closes the share dialog; on a
 * failed result it shows the server's error message, or a generic one when there is no result.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.util.Logger;
import app.teamwork3.InvalidSessionException;

class DisableLinkListener implements ActionListener {

    final ShareLinkDialogPanel owner;

    DisableLinkListener(ShareLinkDialogPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Nothing happens unless the user picks Yes; closing the confirmation or choosing No
        // leaves the link active.
        if (Dialogs.showConfirm(owner, LanguageManager.getInstance().translate("By disabling this URL, new attempts to browse this diagram with this URL will be denied.\nYet, viewers who have browsed this diagram before will remain accessible to this diagram.\nAre you sure you want to continue?"), LanguageManager.getInstance().translate("Disable Link"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                // This is the same share-code call the dialog makes to fetch and to generate a
                // link, here with both boolean flags false.
                TWKSelriTiaGetDiagramShareCodeResultData res = owner.context.getTrackingData().getShareCode(owner.diagramId, owner.projectId, owner.userId, false, false);
                if (res != null && res.getErrorMessage() == null) {
                    owner.closeDialog();
                } else {
                    Dialogs.showMessage(SwingUtilities.getRoot(owner), res == null ? LanguageManager.getInstance().translate("Failed to disable link.") : res.getErrorMessage(), LanguageManager.getInstance().translate("Disable Link"), JOptionPane.OK_OPTION);
                }
            } catch (InvalidSessionException ex) {
                // A session error is only logged: the dialog stays open and no message is shown to
                // the user.
                Logger.error(ex);
            }
        }
    }
}
