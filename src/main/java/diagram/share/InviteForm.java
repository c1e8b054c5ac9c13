/*
 * Collects invitees and a note for sharing a diagram and sends the invitations. loadShares, or
 * initialize, must run first: it requests the user list, whose callback fills inviteField, and
 * sorts the diagram's existing viewers into joinedEmails and pendingEmails. InviteeRenderer reads
 * joinedEmails to grey out joined users, and sendInvitations reads pendingEmails to send
 * already-invited people as a separate pending list. sendInvitations validates the selection and
 * note, keeps the poller idle during the server call, and reports the outcome in a message box,
 * returning true only on success.
 */
package diagram.share;

import com.vp.selritia.model.TWKAuthorLookup;
import com.vp.selritia.model.TWKSelriTiaListDiagramSharesResultData;
import com.vp.selritia.model.TWKSelriTiaUser;
import com.vp.selritia.model.TWKSelritiaResultData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.i18n.LanguageManager;
import app.notify.SelritiaManager;
import app.notify.SelritiaPoller;
import app.notify.TagField;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.model.ListItem2;
import app.dialog.Dialogs;
import app2.text.CommitEntry;
import app.util.Logger;
import app.util.UiScale;

/**
 * Form for inviting people to SelriTia on a shared diagram.
 * 
 */
public class InviteForm
{
    /**
     * Created with the form, before the constructor body, with an InviteeRenderer for this form;
     * UserListCallback later sets its items.
     */
    TagField inviteField = new TagField(null, LanguageManager.getInstance().translate("Name or Email"),
        new InviteeRenderer(this));

    private JPanel panel;
    /**
     * Emails of viewers invited but not yet accepted; null until loadShares runs.
     */
    private HashSet<String> pendingEmails;
    /**
     * Emails of viewers who accepted; package-visible for InviteeRenderer, which treats them as
     * unselectable. Null until loadShares runs.
     */
    HashSet<String> joinedEmails;
    private CommitEntry noteField;
    private JScrollPane scrollPane;

    public InviteForm(String initNote)
    {
        inviteField.setAllowCustom(true);

        panel = new JPanel(new BorderLayout());
        
        // Uses the look and feel's text field border so the tag area matches a text field, falling
        // back to an etched border when none is defined; a scaled 3-pixel padding sits inside it.
        Border border = UIManager.getBorder("TextField.border");
        if (border == null)
        {
            border = BorderFactory.createEtchedBorder();
        }
        
        panel.setBorder(BorderFactory.createCompoundBorder(border, UiScale.getInstance().scaledEmptyBorder(3, 3, 3, 3)));
        panel.setOpaque(true);
        panel.setBackground(Color.WHITE);

        panel.add(inviteField, BorderLayout.CENTER);

        // The note starts with initNote and shows six rows; it is read back through getNote and by
        // sendInvitations.
        noteField = new CommitEntry(initNote);
        noteField.setRows(6);

        scrollPane = new JScrollPane(noteField);
    }

    public void loadShares(TeamworkManager shareTask, String projectVpId, String diagramVpId, String modelVpId)
        throws InvalidSessionException
    {
        // load list of user ids and emails
        shareTask.getNotifier().listUsers(shareTask.getTrackingData(), null, new UserListCallback(this));

        // Both sets are replaced on every call; with no diagramVpId they stay empty, leaving every
        // user selectable and no one pending.
        pendingEmails = new HashSet<String>();
        joinedEmails = new HashSet<String>();

        // list those with accepted invitation
        if (diagramVpId != null)
        {
            TWKSelriTiaListDiagramSharesResultData result = shareTask.getTrackingData().listDiagramShares(projectVpId,
                diagramVpId, modelVpId);
            // A null result gets the connection message and a result with an error passes its own
            // message on; either way the sets stay empty and the exception reaches the caller.
            if (result == null)
            {
                throw new InvalidSessionException(LanguageManager.getInstance().translate(
                    "Unable to show share diagram. Please make sure the connection with server is active."));
            }
            else if (result.getErrorMessage() != null)
            {
                throw new InvalidSessionException(result.getErrorMessage());
            }
            else
            {
                TWKAuthorLookup[] viewers = result.getViewers();
                if (viewers != null)
                {
                    // This split feeds two later steps: joined emails are greyed out by
                    // InviteeRenderer, and pending ones are sent as pending by sendInvitations.
                    for (TWKAuthorLookup viewer : viewers)
                    {
                        //isAccepted - true if the user accepted the invitation false otherwise
                        if (viewer.isAccepted())
                            joinedEmails.add(viewer.getEmail());
                        else
                            pendingEmails.add(viewer.getEmail());
                    }
                }
            }
        }
    }

    public boolean shareDiagram(TeamworkManager shareTask, String projectVpId, String workflowVpId,
                                String diagramVpId)
    {
        // Wraps the single workflow and diagram ids in one-element arrays and shares only these,
        // with all false and no passwords.
        return sendInvitations(shareTask, projectVpId, false,
            new String[]{workflowVpId}, new String[]{diagramVpId}, null);
    }

    public boolean sendInvitations(TeamworkManager shareTask, String projectVpId, boolean all, String[] workflowVpIds,
        String[] diagramVpIds, String[] passwordList)
    {
        // When validation fails it has already shown its message, and the server is never called.
        if (validateInput())
        {
            try
            {
                SelritiaManager pmgr = SelritiaManager.getInstance(shareTask);
                SelritiaPoller poller = pmgr.getRefresher();
                // The poller is set idle for the server call, and the finally block sets it back
                // even when the call throws or a return runs.
                poller.setIdle(true);

                try
                {
                    List<TWKSelriTiaUser> invitees = new ArrayList<TWKSelriTiaUser>();
                    List<TWKSelriTiaUser> pending = new ArrayList<TWKSelriTiaUser>();
                    
                    for (ListItem2 invitee : inviteField.getSelectedItems())
                    {
                        TWKSelriTiaUser user = new TWKSelriTiaUser();
                        user.setId(invitee.getId());
                        user.setName(invitee.getName());
                        user.setEmail(invitee.getEmail());

                        // An invitee whose email loadShares put in pendingEmails goes to the
                        // pending list rather than being invited afresh; everyone else goes to
                        // invitees.
                        if (pendingEmails.contains(invitee.getEmail()))
                            pending.add(user);
                        else
                            invitees.add(user);
                    }

                    String inviteNote = noteField.getEntryText();
                    TWKSelritiaResultData result = shareTask.getTrackingData().inviteUsers(invitees, pending,
                        projectVpId, all, workflowVpIds, diagramVpIds, passwordList, inviteNote);

                    // A null result gets the connection message, otherwise the result's error
                    // message is shown; both cases return false.
                    if (result == null || result.getErrorMessage() != null)
                    {
                        String errorMessage = result == null ? LanguageManager.getInstance().translate(
                            "Unable to show share diagram. Please make sure the connection with server is active.") :
                            result.getErrorMessage();
                        Dialogs.showMessage(SwingUtilities.getRoot(inviteField),
                            errorMessage, LanguageManager.getInstance().translate("Share Diagram"),
                                                  JOptionPane.ERROR_MESSAGE);

                        return false;
                    }
                    else
                    {
                        Dialogs.showMessage(SwingUtilities.getRoot(inviteField),
                                                  LanguageManager.getInstance().translate(
                            "Invitation emails will be sent shortly."),
                                                  LanguageManager.getInstance().translate("Share Diagram"),
                                                  JOptionPane.INFORMATION_MESSAGE);

                        return true;
                    }
                }
                finally
                {
                    poller.setIdle(false);
                }
            }
            catch (InvalidSessionException iex)
            {
                // An InvalidSessionException from any call in the try is shown to the user, logged
                // and turned into false.
                Dialogs.showMessage(SwingUtilities.getRoot(inviteField), iex.getMessage(),
                                          LanguageManager.getInstance().translate("Share Diagram"),
                                          JOptionPane.ERROR_MESSAGE);
                Logger.error(iex);

                return false;
            }
        }
        // Reached only when validateInput rejected the input.
        return false;
    }

    public JPanel getPanel()
    {
        return panel;
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    /** The invitee field's panel (getPanel), which a share panel shows above the note. */
    public JPanel getLabel()
    {
        return getPanel();
    }

    /** The note's scroll pane (getScrollPane). */
    public JScrollPane getEditor()
    {
        return getScrollPane();
    }

    /**
     * Same as loadShares, as send is the same as shareDiagram.
     */
    public void initialize(TeamworkManager shareTask, String projectVpId, String diagramVpId, String modelVpId)
        throws InvalidSessionException
    {
        loadShares(shareTask, projectVpId, diagramVpId, modelVpId);
    }

    public boolean send(TeamworkManager shareTask, String projectVpId, String workflowVpId, String diagramVpId)
    {
        return shareDiagram(shareTask, projectVpId, workflowVpId, diagramVpId);
    }

    /**
     * For the first failing check it shows one error box and moves focus to the field at fault,
     * checking in this order: no invitee selected, an invitee without a usable email, a note over
     * 255 characters.
     */
    public boolean validateInput()
    {
        ListItem2[] invitees = inviteField.getSelectedItems();
        if (invitees.length > 0)
        {
            List<String> usersWithoutEmail = new ArrayList<String>();
            for (ListItem2 invitee : invitees)
            {
                String email = invitee.getEmail();

                // indexOf('@') <= 0 rejects a null email, one without '@' and one starting with
                // it: '@' at index 1 passes, at index 0 fails.
                if (email == null || email.indexOf('@') <= 0)
                {
                    usersWithoutEmail.add(invitee.getName());
                }
            }
            
            if (!usersWithoutEmail.isEmpty())
            {
                String errMesg = LanguageManager.getInstance().translate(
                    "The following invitee(s) have no email address specified." +
                    " Please remove and add again by providing both the name and email address.");    
                // Each offending name goes on its own line under the translated message.
                for (String userName : usersWithoutEmail)                
                    errMesg += "\n" + userName;
                
                Dialogs.showMessage(SwingUtilities.getRoot(inviteField),
                                          errMesg,
                                          LanguageManager.getInstance().translate("Share Diagram"),
                                          JOptionPane.ERROR_MESSAGE);
                
                inviteField.requestFocusInWindow();
                return false;
            }
            
            // Length counts chars, so 255 passes and 256 fails.
            if (noteField.getEntryText().length() > 255)
            {
                Dialogs.showMessage(SwingUtilities.getRoot(inviteField),
                                          LanguageManager.getInstance().translate("Maximum 255 characters for invitation note"),
                                          LanguageManager.getInstance().translate("Share Diagram"),
                                          JOptionPane.ERROR_MESSAGE);

                noteField.requestFocusInWindow();
                return false;
            }
            else
                return true;
        }
        else
        {
            Dialogs.showMessage(SwingUtilities.getRoot(inviteField),
                LanguageManager.getInstance().translate("Please specify the name/email of the person to send invitation email."),
                LanguageManager.getInstance().translate("Share Diagram"),
                JOptionPane.ERROR_MESSAGE);

            inviteField.requestFocusInWindow();
            return false;
        }
    }

    public String getNote()
    {
        return noteField.getEntryText();
    }

    public String[] getInviteeNames()
    {
        return inviteField.getSelectedValues();
    }
}
