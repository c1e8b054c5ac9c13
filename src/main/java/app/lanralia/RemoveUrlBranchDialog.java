/*
 * Shows a modal dialog for deleting a branch given by URL, with a URL field, a comment area, a
 * browse button, OK and Cancel. Every edit of the URL field runs updateOkState, which enables OK
 * only while the source reports the exact text as a branch. Browse opens a nested
 * BranchSelectDialog over the same source and copies its URL into the field, which fires the
 * document listener again. OK rechecks the URL, confirms, and passes the URL and comment to the
 * source. Success closes with result 0; failure shows an error and keeps the dialog open.
 */
package app.lanralia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class RemoveUrlBranchDialog {
    private final BranchSupport source;
    private final BaseDialog2 dialog;
    private final JComponent panel;
    private final JTextField urlField;
    private final JTextArea commentArea;

    public static void show(Component parent, BranchSupport source) {
        DialogWindow dw = DialogWindow.create(parent, true, 4);
        BaseDialog2 div = new BaseDialog2();
        RemoveUrlBranchDialog instance = new RemoveUrlBranchDialog(source, div);
        div.setLayout(new BorderLayout());
        div.add(instance.panel);
        dw.setDefaultButton(instance.getOkButton());
        dw.setCancelButton(instance.getCancelButton());
        dw.setContent(div);
        dw.prepare();
        dw.showModal();
    }

    /**
     * The final okButton and cancelButton fields must be assigned before the listeners are added
     * and before the closing updateOkState call reads okButton.
     */
    private RemoveUrlBranchDialog(BranchSupport source, BaseDialog2 div) {
        LanguageManager lm = LanguageManager.getInstance();
        div.setDialogTitle(lm.translate("Delete Branch"));
        this.source = source;
        this.dialog = div;

        JPanel ret = new JPanel(new BorderLayout());
        ret.setLayout(new BorderLayout());
        JLabel urlLabel = new JLabel(lm.translate("URL:"));
        JLabel commentLabel = new JLabel(lm.translate("Comment:"));
        JTextField urfField = new JTextField();
        JTextArea commentArea = new JTextArea();
        JScrollPane commentScroll = new JScrollPane(commentArea);
        JButton browseButton = new JButton(lm.translate("..."));
        urlLabel.setDisplayedMnemonic('u');
        commentLabel.setDisplayedMnemonic('m');
        urlLabel.setLabelFor(urfField);
        commentLabel.setLabelFor(commentArea);

        this.urlField = urfField;
        this.commentArea = commentArea;

        browseButton.addActionListener(new BrowseListener(this));

        JPanel fields = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        fields.setLayout(gbl);
        gbc.insets.left = 1;
        gbc.insets.right = 1;
        gbc.insets.bottom = 2;
        gbc.anchor = GridBagConstraints.WEST;
        // One GridBagConstraints object is mutated between calls, and setConstraints copies it, so
        // each component keeps the values in force at its call. For example, the browse button
        // gets REMAINDER with weightx 0 and ends the first row. The comment scroll pane then
        // inherits REMAINDER with fill BOTH and weighty 1, so it takes the rest of its row and all
        // extra height.
        gbl.setConstraints(urlLabel, gbc);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(commentLabel, gbc);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbl.setConstraints(urfField, gbc);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0;
        gbl.setConstraints(browseButton, gbc);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1;
        gbl.setConstraints(commentScroll, gbc);
        // Components have no explicit grid positions, so they are placed in the order added, which
        // puts the URL row above the comment row.
        fields.add(urlLabel);
        fields.add(urfField);
        fields.add(browseButton);
        fields.add(commentLabel);
        fields.add(commentScroll);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton okButton = new JButton(lm.translate("OK"));
        okButton.setMnemonic('o');
        JButton cancelButton = new JButton(lm.translate("Cancel"));
        cancelButton.setMnemonic('c');
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        buttons.add(okButton);
        buttons.add(cancelButton);

        ButtonBar bbar = new ButtonBar();
        bbar.addButton(cancelButton);
        bbar.addButton(okButton);
        bbar.setButtonWidth(75);

        okButton.addActionListener(new RemoveUrlBranchOkListener(this));
        cancelButton.addActionListener(new RemoveUrlBranchCancelListener(this));

        ret.add(fields, BorderLayout.CENTER);
        ret.add(buttons, BorderLayout.SOUTH);
        ret.setPreferredSize(new Dimension(350, 250));
        panel = ret;

        // Added once the field exists. updateOkState then sets OK's starting state from the
        // field's initial text.
        urfField.getDocument().addDocumentListener(new UrlFieldChangeListener(this));
        updateOkState();
    }

    // Called from ActionListeners
    final void cancel() {
        dialog.closeDialog();
    }

    private String getUrl() {
        return urlField.getText();
    }

    // Called from listeners
    final void updateOkState() {
        // The text is passed untrimmed, so leading or trailing spaces reach containsBranch as
        // typed.
        String url = getUrl();
        if (url != null) {
            boolean enable = source.containsBranch(url);
            okButton.setEnabled(enable);
        } else {
            okButton.setEnabled(false);
        }
    }

    private final JButton okButton;
    private final JButton cancelButton;

    public JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    // Called from action listener
    final void browse() {
        // Opens the picker as its own modal window over this panel. A showModal result of 0 copies
        // the selected URL into the field, which re-runs updateOkState through the document
        // listener; any other result leaves the field unchanged.
        DialogWindow dw = DialogWindow.create(panel, true, 4);
        BaseDialog2 div = new BaseDialog2();
        BranchSelectDialog instance = new BranchSelectDialog(source, div);
        div.setLayout(new BorderLayout());
        div.add(instance.panel);
        dw.setDefaultButton(instance.getSelectButton());
        dw.setCancelButton(instance.getCancelButton());
        dw.setContent(div);
        dw.prepare();
        int result = dw.showModal();
        if (result == 0) {
            urlField.setText(instance.getSelectedUrl());
        }
    }

    // Called from action listener
    final void deleteBranch() {
        String url = getUrl();
        LanguageManager lm = LanguageManager.getInstance();
        // Checked again at click time. A URL the source does not report as a branch gets an
        // Invalid URL alert and no confirmation prompt.
        if (url != null && source.containsBranch(url)) {
            int result = Dialogs.confirmWithMessageType(panel, lm.translate("Are you sure want to delete branch?"),
                    lm.translate("Remove Branch"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (result == JOptionPane.YES_OPTION) {
                // The comment is read only after the user confirms, and is passed as-is, even when
                // empty.
                String comment = commentArea.getText();
                boolean deleted = source.deleteBranch(url, comment);
                if (deleted) {
                    dialog.setResult(0);
                    dialog.closeDialog();
                } else {
                    Dialogs.showMessage(panel, lm.translate("Failed to delete branch."), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            Dialogs.alert(panel, lm.translate("Invalid URL"));
        }
    }
}
