/*
 * Lets the user pick a folder in a repository tree, add a description, and delete that branch
 * through the model. The tree is built from the model's context and filled with the model's nodes
 * through addLocationsFiltered. The constructor must build the layout before binding the listener,
 * because buildContent is what assigns the tree field that the listener is attached to. Tree
 * selection changes drive updateDeleteState, the OK listener drives deleteBranch, and the cancel
 * listener closes the dialog with result 2.
 */
package app.lanralia;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.branch.DialogUtils;
import app.checkin.serial.NamedItem;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import ui.midavex.CvsFolderNode;
import ui.midavex.RepositoryTree;
import app.dialog.BaseDialog2;

public class BranchDeletePanel extends BaseDialog2 {
    private RepositoryTree tree;
    private final BranchDeleteModel model;
    private JTextArea descriptionArea;

    public static void show(Component owner, BranchDeleteModel model) {
        BranchDeletePanel p = new BranchDeletePanel(model);
        DialogUtils.setupDialog(p, 500, 600, LanguageManager.getInstance().translate("Delete branch"));
        DialogUtils.showDialog(owner, p);
    }

    public BranchDeletePanel(BranchDeleteModel model) {
        this.model = model;
        buildLayout();
        bindTreeListener();
    }

    /**
     * Does nothing when no folder is selected. The confirmation must return Yes, so No or closing
     * the prompt leaves the dialog open with nothing deleted.
     */
    protected void deleteBranch() {
        CvsFolderNode fn = tree.getSelectedFolder();
        if (fn != null) {
            NamedItem item = fn.getLocation();
            String comment = descriptionArea.getText();
            LanguageManager lm = LanguageManager.getInstance();
            int iResult = Dialogs.confirm(this, lm.translate("Are you sure want to delete?"), lm.translate("Delete"), JOptionPane.YES_NO_OPTION);
            if (iResult != JOptionPane.YES_OPTION)
                return;
            // The model returns an error text, and null, empty or whitespace-only text counts as
            // success: "  " trims to "", so the dialog closes with result 0. Any other text is
            // shown as an error and the dialog stays open.
            String msg = model.deleteBranch(item, fn.getFullPath(), comment);
            if (msg != null && !msg.trim().equals("")) {
                Dialogs.showMessage(SwingUtilities.getRoot(this), msg, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
            } else {
                setResult(0);
                closeDialog();
            }
        }
    }

    private void bindTreeListener() {
        tree.addTreeSelectionListener(new DeleteBranchTreeListener(this));
    }

    // Called from the tree selection listener
    final void updateDeleteState() {
        getOkButton().setEnabled(tree.getSelectedFolder() != null);
    }

    protected void cancel() {
        setResult(2);
        closeDialog();
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        add(buildContent(), BorderLayout.CENTER);
        add(buildButtons(), BorderLayout.SOUTH);
        // OK starts disabled because no folder is selected yet; updateDeleteState enables it once
        // one is.
        getOkButton().setEnabled(false);
    }

    private Component buildContent() {
        RepositoryTree rt = new RepositoryTree(model.getTree());
        rt.addLocationsFiltered(model.getNodes());
        tree = rt;
        JTextArea descriptionArea = new JTextArea();
        descriptionArea.setRows(4);
        this.descriptionArea = descriptionArea;
        JPanel descriptionPanel = new JPanel(new BorderLayout());
        descriptionPanel.add(DialogUtils.createLabel("Description:", 'D', descriptionArea), BorderLayout.NORTH);
        descriptionPanel.add(new JScrollPane(descriptionArea), BorderLayout.SOUTH);
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        p.add(new JScrollPane(rt), BorderLayout.CENTER);
        p.add(descriptionPanel, BorderLayout.SOUTH);
        return p;
    }

    private Component buildButtons() {
        return DialogUtils.createOkCancelPanel(this, new DeletePanelOkListener(this), new DeletePanelCancelListener(this));
    }
}
