/*
 * Dialog content listing who can view a shared diagram and inviting more viewers. The constructor
 * builds a layout with a diagram preview, an Unshare All button, and a scrolling viewer list in
 * the upper part, plus a hidden invite form in the lower part. It then requests the viewer list
 * asynchronously through ViewersLoadCallback, which fills viewersPanel. The toggle, send, unshare,
 * and close listener classes call back into this panel and read its package-visible fields.
 * Unshare actions set a result of 0, the value of JOptionPane.OK_OPTION, which showViewers reports
 * as true.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelritiaResultData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.dialog.Dialogs;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import teamwork.ui.WrapLayout;

public class ViewersSharePanel extends BaseDialog2 {

    /**
     * Filled by ViewersLoadCallback after the constructor returns, so it is empty when the dialog
     * first appears.
     */
    JPanel viewersPanel;

    JButton sendButton;
    String projectId, userId;

    /**
     * Guards sendInvite so the invite form is initialized at most once per panel.
     */
    private boolean sent = false;
    TeamworkManager context;

    InviteForm inviteForm;
    String diagramKey;

    public ViewersSharePanel(TeamworkManager context, String projectId, String userId, String diagramKey) {
        this.context = context;
        this.projectId = projectId;
        this.userId = userId;
        this.diagramKey = diagramKey;
        // The preview's diagram is looked up by userId, while diagramKey is passed as the id for
        // the preview's clip lookup.
        this.buildContent(context.getSession().getProject().getDiagramIndex().getDiagram(userId), diagramKey);

        setCancelAction(new ViewersCloseListener(this));

        // The list request is issued after the layout is built, because the callback adds items to
        // viewersPanel and needs it to exist.
        context.getNotifier().listViewers(context.getTrackingData(), projectId, userId, diagramKey, new ViewersLoadCallback(this));
    }

    /**
     * Despite its name, this only initializes the invite form; the email is sent later by
     * SendInviteListener. A thrown InvalidSessionException leaves sent true, so initialization is
     * not retried.
     */
    final void sendInvite() throws InvalidSessionException {
        if (sent) {
            return;
        }
        sent = true;

        inviteForm.initialize(context, projectId, userId, diagramKey);
    }

    private void buildContent(Diagram2 diagram, String diagramId) {
        this.setBorder(UiScale.getInstance().border(20, 20, 20, 20));
        setLayout(new BorderLayout());
        JPanel north = new JPanel();
        north.setLayout(new GridBagLayout());
        ConstraintBuilder gc = ConstraintBuilder.create();

        if (diagram != null) {
            JPanel diagramPreview = new JPanel();
            diagramPreview.setLayout(new BorderLayout());
            diagramPreview.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(diagramPreview.getBackground().darker(), UiScale.getInstance().scale(1)), BorderFactory.createLineBorder(diagramPreview.getBackground().brighter(), UiScale.getInstance().scale(1))));
            DiagramPreviewComponent preview = new DiagramPreviewComponent(diagram, diagramId);
            diagramPreview.add(preview, BorderLayout.CENTER);

            // The preview spans two rows and takes half the width; a missing diagram puts a
            // placeholder label in the same cell.
            north.add(diagramPreview, gc.resetWeights().weightX(0.5).weightY(1.0).gridHeight(2).fillBoth());
        } else {
            JLabel placeholder = new JLabel(LanguageManager.getInstance().translate("(Diagram not found)"));
            north.add(placeholder, gc.resetWeights().weightX(0.5).weightY(1.0).gridHeight(2));
        }

        // gridy is set directly to place Unshare All under the two-row preview, then reset to 0 so
        // the header label starts at the top row.
        gc.gridy = 2;
        JButton unshareAllButton = new JButton("Unshare All");
        unshareAllButton.setUI(new ButtonUi());
        unshareAllButton.addActionListener(new UnshareAllListener(this));
        north.add(unshareAllButton, gc.resetWeights().anchor(GridBagConstraints.NORTH).insets(4, 0, 4, 0));

        gc.gridy = 0;
        JLabel invitedUsers = new JLabel(LanguageManager.getInstance().translate("Viewers of this Diagram"));
        north.add(invitedUsers, gc.insets(0, 15, 0, 0).nextColumn().resetWeights().weightX(0.5));

        viewersPanel = new ViewerList(new WrapLayout(UiScale.getInstance().scale(300)));
        JScrollPane scrollPane = new JScrollPane(viewersPanel);
        scrollPane.setBorder(null);

        north.add(scrollPane, gc.nextRow().nextColumn().resetWeights().gridHeight(2).weightX(0.5).weightY(1.0).fillBoth());

        gc.margin(0, 0, 0, 0);
        JToggleButton inviteButton = new JToggleButton("Invite others");
        inviteButton.setUI(new ToggleUi());
        north.add(inviteButton, gc.nextRow().nextRow().gridWidth(0).weightX(1.0).fillHorizontal());

        this.add(north, BorderLayout.CENTER);
        // The fixed scaled preferred size of 700x400 for the upper area keeps the dialog size
        // stable before the asynchronous viewer list arrives.
        north.setPreferredSize(UiScale.getInstance().scaleSize(new Dimension(700, 400)));

        ConstraintBuilder gc1 = ConstraintBuilder.create().weightX(1.0).fillHorizontal();
        JPanel south = new JPanel(new GridBagLayout());
        inviteForm = new InviteForm(LanguageManager.getInstance().translate("Message (optional)"));
        // The label, editor, and send button start hidden; InviteToggleListener shows them and
        // grows the dialog by the height of the lower panel.
        inviteForm.getLabel().setVisible(false);
        south.add(inviteForm.getLabel(), gc1.nextRow().resetWeights().insets(10, 0, 0, 0));
        inviteForm.getEditor().setVisible(false);
        south.add(inviteForm.getEditor(), gc1.nextRow().resetWeights().insets(5, 0, 0, 0));
        sendButton = new JButton(LanguageManager.getInstance().translate("Send Invitation Email"));
        sendButton.addActionListener(new SendInviteListener(this));
        sendButton.setVisible(false);

        south.add(sendButton, gc1.nextRow().resetWeights().weightX(0.0).fillNone().anchor(GridBagConstraints.EAST).insets(10, 0, 0, 0));
        this.add(south, BorderLayout.SOUTH);

        // The listener is given the lower panel so it measures the height of the invite form it
        // shows or hides.
        inviteButton.addActionListener(new InviteToggleListener(this, south, inviteButton));
    }

    protected void unshareAll() {
        if (Dialogs.showConfirm(SwingUtilities.getRoot(this), LanguageManager.getInstance().translate("Do you want to unshare this diagram?"), LanguageManager.getInstance().translate("Unshare Diagram"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                // A null id array unshares every viewer, while unshareViewer passes a single id.
                // The dialog only closes on a result with no error message; otherwise nothing is
                // shown.
                TWKSelritiaResultData res = context.getTrackingData().unshare((int[]) null, projectId, userId, diagramKey);
                if (res != null && res.getErrorMessage() == null) {
                    this.setResult(0);
                    this.closeDialog();
                }
            } catch (InvalidSessionException e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Returns true only when the user confirms and the service reports no error; a refusal, a
     * failed result, or a session error all return false.
     */
    protected boolean unshareViewer(int id, String name) {
        if (Dialogs.showConfirm(SwingUtilities.getRoot(this), LanguageManager.getInstance().translate("{0} will no longer be able to access this diagram.\nAre you sure?", name), LanguageManager.getInstance().translate("Unshare Diagram"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            try {
                TWKSelritiaResultData res = context.getTrackingData().unshare(new int[]{id}, projectId, userId, diagramKey);

                if (res != null && res.getErrorMessage() == null) {
                    this.setResult(0);
                    return true;
                }
                return false;
            } catch (InvalidSessionException e) {
                Logger.error(e);
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean showViewers(Component parent, TeamworkManager context, String projectId, String userId, String diagramKey, String title) {
        DialogWindow d = DialogWindow.create(parent, true, 2);
        d.setContent(new ViewersSharePanel(context, projectId, userId, diagramKey));
        d.setTitle(title);
        d.prepare();
        d.showDialog();
        // The value is true when the dialog ended with OK_OPTION, as set by a successful invite or
        // unshare.
        return d.getResult() == JOptionPane.OK_OPTION;
    }
}
