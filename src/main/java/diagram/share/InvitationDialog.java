/*
 * Builds an invitation dialog around a ShareLinkAction and shows it through showInvitation.
 */
package diagram.share;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.diagram.Diagram2;
import app.util.Logger;

/**
 * Dialog for sending email invitation to people so they can view a shared diagram.
 *
 */
public class InvitationDialog extends ShareSession
{
    public InvitationDialog(TeamworkManager shareTask, String projectVpId, String workflowVpId,
                            String diagramVpId, Diagram2 diagram)
        throws InvalidSessionException
    {
        // Creating the action or the session can throw InvalidSessionException, which callers such
        // as showInvitation must handle.
        super(new ShareLinkAction(shareTask, projectVpId, workflowVpId, diagramVpId, diagram));
    }

    public static void showInvitation(JComponent parent, TeamworkManager shareTask, String projectVpId,
                                      String workflowVpId, String diagramVpId, Diagram2 diagram)
    {
        DialogWindow dialog = DialogWindow.createDialog(parent, true, 2);

        // If construction throws, the dialog is never given content or shown; the error is logged
        // and its message appears in a Share Diagram error box instead.
        try
        {
            dialog.setContent(new InvitationDialog(shareTask, projectVpId, workflowVpId, diagramVpId, diagram));
            dialog.setTitle(LanguageManager.getInstance().translate("Invitation"));
            dialog.prepareLayout();
            dialog.showDialog();
        }
        catch (InvalidSessionException e)
        {
            Logger.error(e);

            Dialogs.showMessage(parent, e.getMessage(), LanguageManager
                .getInstance().translate("Share Diagram"),
                                      JOptionPane.ERROR_MESSAGE);
        }
    }
}
