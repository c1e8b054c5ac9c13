/*
 * Shows a repository tree in which the user picks a branch to delete, with an optional comment
 * field below it, and removes the branch through ProjectFiles. Subclasses decide through canDelete
 * which selected items qualify, and through showsComment whether the comment panel is built. Tree
 * selection events reach updateOkState through TreeSelectionRefresher, which toggles the OK
 * button. Pressing OK rechecks the selection, asks an arithmetic confirmation question, records
 * the selected branch and calls deleteBranch, which reads the comment back through
 * getDeleteRequest. The dialog closes only after a successful removal.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.dialog.BaseDialog;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.midavex.MidaVex;
import app.midavex.RepositoryController;
import app.vcs.model.AbstractItem;
import app.vcs.model.ConflictItem;
import app.vcs.model.PathHolder;
import app.vcs.model.RemoteItem;

/**
 * Delete a branch.
 */
public abstract class AbstractDeleteBranchDialog extends BaseDialog implements BranchProvider {
    /**
     * Project context passed as the first constructor argument; setArguments stores it, and it is
     * used to build ProjectFiles for the comment history, the tree filter and the removal.
     */
    protected ProjectContext branch;
    /**
     * Outer panel from the most recent createPanel call; subclasses add extra rows to it.
     */
    protected JPanel panel;
    /**
     * Tree built by createTreePanel; its selected item drives both the OK state and the deletion
     * target.
     */
    protected MidaVex tree;

    /**
     * Stays null when showsComment returns false, which getDeleteRequest checks before reading it.
     */
    private CommentPanel commentField;
    /**
     * Set only in onOk, after the confirmation question is answered correctly and just before
     * deleteBranch reads it.
     */
    private RemoteItem selectedBranch;
    /**
     * Kept so setControlsEnabled can switch hidden items on or off without rebuilding the tree.
     */
    private HiddenItemFilter treeModel;

    /**
     * Create a new delete branch dialog.
     *
     * @param branch current branch.
     */
    public AbstractDeleteBranchDialog(ProjectContext branch) {
        super(LanguageManager.getInstance().translate("Delete Branch"),
                LanguageManager.getInstance().translate("Please select branch to delete."),
                OK_CANCEL_BUTTONS, new Object[]{branch});
        // Height depends on showsComment: 500 with the comment panel, 400 without.
        DialogUtils.setupDialog(this, 400, showsComment() ? 500 : 400,
                LanguageManager.getInstance().translate("Delete Branch"));

        // Sets the initial OK state from the current selection, so OK starts disabled unless an
        // acceptable item is already selected.
        updateOkState();
    }

    @Override
    protected void setArguments(Object[] data) {
        super.setArguments(data);
        // Only the first element of the arguments array is read; it must be a ProjectContext or
        // the cast fails.
        this.branch = (ProjectContext) data[0];
    }

    public Component getContent() {
        return createPanel();
    }

    /**
     * Returns true if this is a valid item to delete.
     *
     * @param item item in question.
     * @return true if this is a valid item to delete.
     */
    protected abstract boolean canDelete(RemoteItem item);

    /**
     * True to show comment panel.
     *
     * @return true to show comment panel.
     */
    protected abstract boolean showsComment();

    /**
     * Builds a fresh request on each call and puts the comment text into it through setPath;
     * without a comment panel nothing is set on the request here.
     */
    public PathHolder getDeleteRequest() {
        // set comments
        PathHolder request = new PathHolder();
        if (null != commentField) {
            request.setPath(commentField.getComment());
        }
        return request;
    }

    public RemoteItem getSelectedBranch() {
        return selectedBranch;
    }

    public BaseDialog2 getDialog() {
        return this;
    }

    /**
     * Create a panel with file tree in it.
     *
     * @return a panel created.
     */
    public Component createPanel() {
        // The tree goes in the center and the comment panel, when shown, along the bottom edge.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTreePanel(), BorderLayout.CENTER);
        if (showsComment()) {
            panel.add(createCommentPanel(), BorderLayout.SOUTH);
        }
        this.panel = panel;
        return panel;
    }

    public Component createCommentPanel() {
        // Previous comments from ProjectFiles are offered in the comment panel as history.
        ProjectFiles pf = new ProjectFiles(branch);
        String[] comments = pf.getCommentHistory();
        CommentPanel cp = new CommentPanel("Comment", comments);
        cp.getCommentArea().setRows(4);

        commentField = cp;
        return cp;
    }

    public Component createTreePanel() {
        tree = new MidaVex(createTreeModel());
        tree.setRepositoryEditable(false);
        tree.setBusy(false);

        // Every selection change re-evaluates whether OK is enabled.
        tree.addTreeSelectionListener(new TreeSelectionRefresher(this));
        JScrollPane scroller = new JScrollPane(tree);
        // Keeps the tree at least 350 by 250 pixels when the layout shrinks.
        scroller.setMinimumSize(new Dimension(350, 250));

        return scroller;
    }

    protected RepositoryController createTreeModel() {
        treeModel = new HiddenItemFilter(branch);
        return treeModel;
    }

    @Override
    protected void onCancel() {
        // Result 2 marks a cancel; onOk sets 0 only after a successful removal.
        setResult(2);
        close();
    }

    protected void updateOkState() {
        AbstractItem node = tree.getSelectedItem();
        // OK is enabled only when the selection is a RemoteItem that the subclass accepts; a null
        // selection or any other item type disables it.
        boolean okEnabled = node instanceof RemoteItem && canDelete((RemoteItem) node);
        getOkButton().setEnabled(okEnabled);
    }

    @Override
    protected void onOk() {
        LanguageManager mgm = LanguageManager.getInstance();

        AbstractItem item = tree.getSelectedItem();
        // Repeats the check from updateOkState, so an OK triggered while the selection is invalid
        // shows an error instead of deleting.
        if (!(item instanceof RemoteItem) || !canDelete((RemoteItem) item)) {
            Dialogs.showError(this, mgm.translate("Please select a branch."));
            return;
        }

        // Each operand is a whole number from 0 to 99, because Math.random returns values in [0,
        // 1) and the cast truncates; the expected sum is therefore 0 to 198.
        int a1 = (int) (Math.random() * 100), a2 = (int) (Math.random() * 100);
        String answer = Dialogs.prompt(this,
                mgm.translate(
                        "Delete branch and tag is critical. This action can not be reversed.\nIn order to make sure your mind is clear.\nPlease answer following question and click \"OK\" button"
                ) + "\n" + a1 + " + " + a2 + " =",
                mgm.translate("Remove Branch"), JOptionPane.QUESTION_MESSAGE);
        // A null answer is treated as cancel, and the dialog stays open with nothing deleted.
        if (answer == null) {
            return; // cancel
        }
        // Starting at -1 means unparsable input can never match, because the expected sum is never
        // negative. For example, with 37 + 58 the answer 95 passes, while 95 with a trailing
        // space, or 95.0, fails to parse and is rejected.
        int value = -1;
        try {
            value = Integer.parseInt(answer);
        } catch (NumberFormatException x) {
            // ignore...
        }
        if (value != a1 + a2) {
            Dialogs.showError(this, mgm.translate("Wrong answer."));
            return;
        }

        selectedBranch = (RemoteItem) item;
        // On failure deleteBranch has already shown the error, and the dialog stays open so the
        // user can choose again.
        if (deleteBranch()) {
            setResult(0);
            close();
        }
    }

    private boolean deleteBranch() {
        PathHolder request = getDeleteRequest();
        RemoteItem branch = getSelectedBranch();
        ProjectFiles pf = new ProjectFiles(this.branch);
        // A null result counts as failure, just like one whose isSuccess is false.
        ConflictItem ci = pf.removeBranch(branch, request);
        if (ci == null || !ci.isSuccess()) {
            String message = null;
            if (ci != null) {
                message = ci.getErrorMessage();
            }
            // A missing or whitespace-only error message is replaced by a generic translated one.
            if (message == null || message.trim().equals("")) {
                message = LanguageManager.getInstance().translate("Delete branch fail.");
            }

            // Errors are shown over the top-level window that contains this dialog.
            Dialogs.showError(SwingUtilities.getRoot(this), message,
                    LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * The enabled flag decides whether hidden items are included; the tree is then refreshed to
     * show the change.
     */
    protected void setControlsEnabled(boolean enabled) {
        treeModel.setIncludeHidden(enabled);
        tree.refreshAll();
    }
}
