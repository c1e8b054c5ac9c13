/*
 * Shows a modal remove-branch dialog whose tree is built from the source's repository context plus
 * the source's branch nodes. A selected folder node is mapped through the source to a FileEntry.
 * OK is enabled only when that entry exists and the source says it can be deleted. On OK both
 * checks run again, the user confirms, and on Yes the source deletes. Success is reported and the
 * dialog closes with result 0; failure shows an error and keeps the dialog open.
 */
package app.lanralia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.dialog.Dialogs;
import cvs.entry.FileEntry;
import app.i18n.LanguageManager;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryTree;
import cvs.ui.RepoNode;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

public class RemoveBranchDialog {
    private RepositoryTree tree;
    private final BranchSource2 branchSource;
    private final BaseDialog2 dialog;
    private final JComponent panel;

    /**
     * The same BaseDialog2 goes to the constructor and becomes the window content, so results set
     * by the listeners apply to the dialog shown here.
     */
    public static void show(Component parent, BranchSource2 branchSource) {
        DialogWindow dw = DialogWindow.create(parent, true, 4);
        BaseDialog2 div = new BaseDialog2();
        RemoveBranchDialog instance = new RemoveBranchDialog(branchSource, div);
        div.setLayout(new BorderLayout());
        div.add(instance.panel);
        dw.setDefaultButton(instance.getOkButton());
        dw.setCancelButton(instance.getCancelButton());
        dw.setContent(div);
        dw.prepare();
        dw.showModal();
    }

    /**
     * Private, so instances come only from show. The final okButton and cancelButton fields are
     * declared lower down and are assigned here, before the listeners and updateOkState use them.
     */
    private RemoveBranchDialog(BranchSource2 branchSource, BaseDialog2 dialog) {
        LanguageManager lm = LanguageManager.getInstance();
        dialog.setDialogTitle(lm.translate("Remove Branch"));
        this.branchSource = branchSource;
        this.dialog = dialog;

        JPanel ret = new JPanel(new BorderLayout());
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
        bbar.addButton(okButton);
        bbar.addButton(cancelButton);
        bbar.setButtonWidth(75);

        okButton.addActionListener(new RemoveBranchOkListener(this));
        cancelButton.addActionListener(new RemoveBranchCancelListener(this));

        ret.add(buildTree(branchSource), BorderLayout.CENTER);
        ret.add(buttons, BorderLayout.SOUTH);
        ret.setPreferredSize(new Dimension(500, 400));
        // Added after buildTree has set the tree field. The updateOkState call that follows gives
        // OK its starting state, which is disabled when nothing is selected.
        tree.getSelectionModel().addTreeSelectionListener(new BranchSelectionListener(this));
        updateOkState();
        panel = ret;
    }

    public Component getPanel() {
        return panel;
    }

    private Component buildTree(BranchSource2 branchSource) {
        RepositoryTree ret = new RepositoryTree(branchSource.getTree());
        RepoNode[] branches = branchSource.getNodes();
        // getNodes may return null, which adds no locations.
        int len = branches == null ? 0 : branches.length;
        for (int loop = 0; loop < len; loop++) {
            ret.addLocation(branches[loop]);
        }
        ret.setRemoteMode(true);
        ret.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.tree = ret;
        return new JScrollPane(ret);
    }

    /**
     * Returns null when there is no selection, when the selected node is not a CvsFolderNode, or
     * when the source returns null for that folder.
     */
    private FileEntry getSelectedBranch() {
        TreePath path = tree.getSelectionPath();
        FileEntry ret = null;
        if (path != null) {
            Object node = path.getLastPathComponent();
            if (node instanceof CvsFolderNode) {
                ret = branchSource.getBranch((CvsFolderNode) node);
            }
        }
        return ret;
    }

    // Called from the tree selection listener
    final void updateOkState() {
        FileEntry branch = getSelectedBranch();
        if (branch != null) {
            boolean enable = branchSource.canDelete(branch);
            okButton.setEnabled(enable);
        } else {
            okButton.setEnabled(false);
        }
    }

    // Called from action listener
    final void deleteBranch() {
        // Selection and canDelete are checked again at click time, not taken from the button
        // state; if either fails the click does nothing.
        FileEntry fe = getSelectedBranch();
        if (fe != null) {
            if (branchSource.canDelete(fe)) {
                LanguageManager lm = LanguageManager.getInstance();
                int result = Dialogs.confirmWithMessageType(panel, lm.translate("Are you sure want to delete branch?"), lm.translate("Remove Branch"), JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
                // Only Yes goes on to delete.
                if (result == JOptionPane.YES_OPTION) {
                    // On success the info message appears before the dialog closes with result 0.
                    // On failure the dialog stays open, so another branch can be chosen or the
                    // user can cancel.
                    boolean deleted = branchSource.deleteBranch(fe);
                    if (deleted) {
                        Dialogs.showMessage(panel, lm.translate("Branch deleted."), dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
                        dialog.setResult(0);
                        dialog.closeDialog();
                    } else {
                        Dialogs.showMessage(panel, lm.translate("Failed to delete branch."), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    // Called from action listener
    final void cancel() {
        // Result 2 marks cancellation, distinct from the 0 set after a successful delete.
        dialog.setResult(2);
        dialog.closeDialog();
    }

    private final JButton okButton;
    private final JButton cancelButton;

    private JButton getOkButton() {
        return okButton;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }
}
