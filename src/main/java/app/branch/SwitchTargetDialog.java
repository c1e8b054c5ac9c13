/*
 * Dialog that shows a single folder under its parent in a tree and lets the user pick a different
 * remote node as the switch destination. The constructor builds the tree, sizes the dialog,
 * disables OK, attaches a selection listener and then selects the original item. From then on,
 * every selection change re-evaluates whether OK is allowed.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;
import app.midavex.MidaVex;
import teamwork.update.ProjectContext;

/**
 * Select a VCS folder as the switch destination.
 */
public class SwitchTargetDialog extends BaseDialog2 {
    private final ProjectContext repository;
    /**
     * The item being switched from; selecting it again keeps OK disabled.
     */
    private final RemoteItem original;

    // The folder shown in the tree.
    final RemoteItem current;
    private MidaVex tree;

    public SwitchTargetDialog(ProjectContext repository, RemoteItem current, RemoteItem original) {
        this.repository = repository;
        this.current = current;
        this.original = original;

        // Creates and assigns tree, which every later step in the constructor uses.
        buildLayout();

        DialogUtils.setupDialog(this, 400, 400, "Switch");

        getOkButton().setEnabled(false);

        // The listener is attached before the original is selected, so any selection event that
        // the selection raises already goes through updateOkEnabled.
        addListeners();

        tree.selectCommit(original);

        // When the tree's folder is the original itself, the selected path is expanded so its
        // children are shown.
        if (current.equals(original)) {
            TreePath selectionPath = tree.getSelectionPath();
            if (selectionPath != null) {
                tree.expandPath(selectionPath);
            }
        }
    }

    private void addListeners() {
        tree.addTreeSelectionListener(new TreeSelectionUpdater(this));
    }

    final void updateOkEnabled() {
        RemoteItem selected = getSelectedNode();
        // OK is allowed only for a remote node that differs from the original; a non-remote item
        // or an empty selection counts as null.
        getOkButton().setEnabled(selected != null && !selected.equals(original));
    }

    protected void onCancel() {
        setResult(2);
        closeDialog();
    }

    protected void onOk() {
        setResult(0);
        closeDialog();
    }

    protected void showError(String s) {
        Dialogs.showMessage(SwingUtilities.getRoot(this), s, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
    }

    public RemoteItem getSelectedNode() {
        AbstractItem item = tree.getSelectedItem();

        if (item instanceof RemoteItem) {
            return (RemoteItem) item;
        }

        return null;
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        add(createTree(), BorderLayout.CENTER);
        add(createButtons(), BorderLayout.SOUTH);
    }

    protected Component createTree() {
        MidaVex midaVex = new MidaVex(new SwitchTreeProvider(this, repository));
        tree = midaVex;
        return new JScrollPane(midaVex);
    }

    private Component createButtons() {
        return DialogUtils.createOkCancelPanel(this, new SwitchOkListener(this), new SwitchCancelListener(this));
    }
}
