/*
 * Handles the Generate Link button. It switches the dialog to its "Generating..." view and asks
 * the tracking service for a new share code. On success it shows the returned link without a
 * Disable button. On any failure path it restores the Generate view.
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

class GenerateLinkListener implements ActionListener {

    final ShareLinkDialogPanel owner;

    GenerateLinkListener(ShareLinkDialogPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.showGeneratingState();
        boolean success = false;
        try {
            // Both boolean flags are true here, unlike the constructor's lookup (true, false) and
            // DisableLinkListener (false, false).
            TWKSelriTiaGetDiagramShareCodeResultData res = owner.context.getTrackingData().getShareCode(owner.diagramId, owner.projectId, owner.userId, true, true);
            if (res != null && res.getErrorMessage() == null) {
                success = true;
                // Only the first returned link is used.
                String code = res.getLinks()[0].getShareCode();

                owner.showShareLink(code, false);
            } else {
                Dialogs.showMessage(SwingUtilities.getRoot(owner), res == null ? LanguageManager.getInstance().translate("Failed to generate share link.") : res.getErrorMessage(), LanguageManager.getInstance().translate("Share Diagram by Link"), JOptionPane.OK_OPTION);
            }
        } catch (InvalidSessionException ex) {
            Logger.error(ex);
        } finally {
            // Because this sits in finally, the Generate view also comes back after an
            // InvalidSessionException, which is only logged and produces no message.
            if (!success) {
                owner.showGenerateState();
            }
        }
    }
}
