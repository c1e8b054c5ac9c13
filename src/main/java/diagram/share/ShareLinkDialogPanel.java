/*
 * Dialog content for sharing one diagram by web link. It cycles through three views: a Generate
 * Link prompt, a "Generating..." placeholder, and the link itself with copy and optional disable
 * buttons. The constructor asks the tracking service for an existing share code and opens on the
 * link view if one exists, otherwise on the Generate view. The listener classes call back into the
 * show methods and read the context and id fields. Every view switch empties the panel and
 * rebuilds it with a fresh ConstraintBuilder.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.license3.LicenseManager;
import app.format.panel.ButtonBar;
import app.util.Logger;
import app.util.UiScale;
import app.sync2.TeamworkManager;
import app.teamwork3.InvalidSessionException;
import app.widgets.WatermarkNote;

public class ShareLinkDialogPanel extends BaseDialog2 {

    /**
     * These fields are package-visible because the listener classes read them to issue their own
     * share-code calls.
     */
    TeamworkManager context;
    String diagramId, projectId, userId;
    /**
     * Replaced by each show method; ShareLinkRowAdder reads it to append rows after the current
     * view's last row.
     */
    ConstraintBuilder layout;

    public ShareLinkDialogPanel(TeamworkManager context, String did, String pid, String uid, Diagram2 diagram) {
        this.context = context;
        this.diagramId = did;
        this.projectId = pid;
        this.userId = uid;
        this.setLayout(new GridBagLayout());
        String existingCode = null;
        try {
            // A session error or a failed result leaves existingCode null, so the dialog falls
            // back to the Generate view.
            TWKSelriTiaGetDiagramShareCodeResultData res = this.context.getTrackingData().getShareCode(diagramId, projectId, userId, true, false);
            // Only a non-null link array is checked before taking element 0.
            if (res != null && res.getErrorMessage() == null && res.getLinks() != null) {
                existingCode = res.getLinks()[0].getShareCode();
            }
        } catch (InvalidSessionException e) {
            Logger.error(e);
        }

        if (existingCode == null) {
            this.showGenerateState();
        } else {
            // true shows the Disable button: an already existing link can be turned off from here,
            // while a freshly generated one cannot.
            this.showShareLink(existingCode, true);
        }

        setCancelAction(new ShareLinkCloseListener(this));

        // The preview rows are appended after the initial view has been built, so they follow its
        // last row.
        this.addPreview(diagram);
    }

    private void addPreview(Diagram2 diagram) {
        if (diagram != null) {
            new ShareLinkRowAdder(this, diagram).start7();
        }
    }

    /**
     * removeAll also discards any rows ShareLinkRowAdder added earlier, so a switch back to this
     * view drops them.
     */
    final void showGenerateState() {
        this.removeAll();
        this.setBorder(UiScale.getInstance().border(20, 30, 20, 30));
        layout = ConstraintBuilder.create();
        layout.anchor(10);
        JLabel hint1 = new JLabel(LanguageManager.getInstance().translate("Generate a link to share with others."));
        hint1.setHorizontalAlignment(JLabel.CENTER);
        // The hint is given a scaled fixed width so the dialog keeps a stable width across view
        // switches.
        hint1.setPreferredSize(new Dimension(UiScale.getInstance().scale(560), hint1.getPreferredSize().height));
        this.add(hint1, layout.resetWeights().insets(0, 0, 25, 0));

        // When the license type is 2, a watermark note is inserted between the hint and the
        // button.
        if (LicenseManager.getInstance().getLicenseType() == 2) {
            WatermarkNote wn = new WatermarkNote(
                    "The capability to browse diagram is only available to licensed version. Because you are using an evaluation copy of Example Studio, an evaluation watermark will be added to this diagram when being viewed in SelriTia.");
            wn.setSize(UiScale.getInstance().scale(560), 0);

            this.add(wn, layout.nextRow().resetWeights().weightX(1.0).weightY(1.0).fillBoth().insets(0, 0, 10, 0));
        }

        JButton generateBtn = new JButton(LanguageManager.getInstance().translate("Generate Link"));
        this.add(generateBtn, layout.nextRow());
        generateBtn.addActionListener(new GenerateLinkListener(this));

        revalidate();
        repaint();
    }

    /**
     * Shown by GenerateLinkListener just before its service call; it has no buttons, so the user
     * cannot start a second request from this view.
     */
    final void showGeneratingState() {
        this.removeAll();
        this.setBorder(UiScale.getInstance().border(20, 30, 20, 30));

        layout = ConstraintBuilder.create();
        layout.anchor(10);
        JLabel hint1 = new JLabel(LanguageManager.getInstance().translate("Users with access to this link can browse this diagram on web browsers."));
        this.add(hint1, layout.resetWeights().insets(0, 0, 25, 0));

        JLabel generatingHint = new JLabel(LanguageManager.getInstance().translate("Generating......"));
        this.add(generatingHint, layout.nextRow());

        revalidate();
        repaint();
    }

    /**
     * Builds the link view. The URL is the tracking server URL plus the fixed path and the share
     * code as its fragment.
     */
    final void showShareLink(String code, boolean showDisableBtn) {
        this.removeAll();
        this.setBorder(UiScale.getInstance().border(20, 30, 20, 30));

        layout = ConstraintBuilder.create();
        layout.anchor(10);
        JLabel hint1 = new JLabel(LanguageManager.getInstance().translate("Users with access to this link can browse this diagram on web browsers."));
        hint1.setHorizontalAlignment(JLabel.CENTER);
        hint1.setPreferredSize(new Dimension(UiScale.getInstance().scale(560), hint1.getPreferredSize().height));
        // gridWidth(2) lets the hint and the field span the full width above the button row.
        this.add(hint1, layout.resetWeights().gridWidth(2).insets(0, 0, 10, 0));

        JTextField t1 = new JTextField();
        t1.setText(context.getTrackingData().getServerUrl() + "/selritia.jsp#share=" + code);
        // Deferring the select-and-focus until after this method returns ensures the field is part
        // of the dialog when it asks for focus.
        SwingUtilities.invokeLater(new SelectFieldTask(this, t1));
        this.add(t1, layout.nextRow().resetWeights().gridWidth(2).weightX(1.0).fillHorizontal().insets(0, 0, 10, 0));

        if (LicenseManager.getInstance().getLicenseType() == 2) {
            WatermarkNote wn = new WatermarkNote(
                    "The capability to browse diagram is only available to licensed version. Because you are using an evaluation copy of Example Studio, an evaluation watermark will be added to this diagram when being viewed in SelriTia.");
            wn.setSize(UiScale.getInstance().scale(560), 0);

            this.add(wn, layout.nextRow().resetWeights().weightX(1.0).weightY(1.0).fillBoth().insets(0, 0, 10, 0));
        }

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, UiScale.getInstance().scale(15), 0));
        this.add(buttonPanel, layout.nextRow().weightX(1.0).anchor(10));

        JButton copyBtn = new JButton(LanguageManager.getInstance().translate("Copy to Clipboard"));
        buttonPanel.add(copyBtn);
        copyBtn.addActionListener(new CopyLinkListener(this, t1));

        JButton disableBtn = null;
        if (showDisableBtn) {
            disableBtn = new JButton(LanguageManager.getInstance().translate("Disable"));
            ButtonBar bar = new ButtonBar();
            bar.attach(disableBtn);
            // The ButtonBar is used only to give the Disable button its alert style; the button
            // itself goes into buttonPanel.
            bar.setStyle(ButtonBar.ALERT_STYLE);
            buttonPanel.add(disableBtn);
            disableBtn.addActionListener(new DisableLinkListener(this));
        }

        revalidate();
        repaint();

        // Only this view resizes the dialog to fit its content; the other two views just
        // revalidate.
        fitToContent();
    }

    /**
     * Builds the panel, which performs the share-code lookup, before the dialog is prepared and
     * shown.
     */
    public static void showShareDialog(final JComponent parent, final TeamworkManager context, final String did, final String pid, final String uid, Diagram2 diagram) {
        DialogWindow d = DialogWindow.create(parent, true, 2);
        d.setContent(new ShareLinkDialogPanel(context, did, pid, uid, diagram));
        d.setTitle(LanguageManager.getInstance().translate("Share Diagram by Link"));
        d.prepare();
        d.showDialog();
    }

}
