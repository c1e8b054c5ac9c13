/*
 * Lets the user pick a project item from a repository tree to switch to. The constructor builds
 * the tree from a TargetTreeModel bound to this dialog and preselects the initial item. The Switch
 * button stays disabled until TreeSelectionHandler4 calls updateSwitchButton on a selection
 * change. Confirm sets result 2 and cancel sets 0, and both close the dialog.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;

/**
 * The Switch Tree dialog.
 *
 * <p>
 *
 */
public class SwitchTreeDialog extends BaseDialog2 {

    /**
     * Creates the Switch Tree dialog.
     */
    public SwitchTreeDialog(final TeamworkManager manager, final ProjectItem target, final ProjectItem initial) {
        super();

        m_manager = manager;
        m_target = target;
        m_initial = initial;

        // Must run first because it creates m_tree, which the listener registration and selectRef
        // below use.
        initLayout();

        SwingUtil.setupDialog(this, 400, 400, "Switch");

        // Starts disabled; only updateSwitchButton, driven by selection events, turns it on.
        getOkButton().setEnabled(false);

        // Attached before selectRef, so any selection event that call raises reaches
        // updateSwitchButton.
        addTreeListener();

        m_tree.selectRef(initial);

        // The selected node is expanded only when target and initial item are equal. The selection
        // path can be null if nothing was selected, hence the check.
        if (m_target.equals(m_initial)) {
            TreePath treePath = m_tree.getSelectionPath();
            if (treePath != null) {
                m_tree.expandPath(treePath);
            }
        }
        
        getOkButton().setText(LanguageManager.getInstance().translate("Switch"));
    }

    /**
     * Adds tree listener.
     */
    private void addTreeListener() {
        m_tree.addTreeSelectionListener(new TreeSelectionHandler4(this));
    }

    final void updateSwitchButton() {
        ProjectItem location = getSelected();
        // Enabled only for a selected ProjectItem that differs from the initial one; reselecting
        // the starting item disables Switch again.
        getOkButton().setEnabled(location != null && !location.equals(m_initial));
    }

    /**
     * Processes OK press.
     */
    protected void confirm() {
        setResult(2);
        close();
    }

    /**
     * Processes Cancel press.
     */
    protected void cancel() {
        setResult(0);
        close();
    }

    /**
     * Shows error.
     *
     * @param error error message
     */
    protected void showError(final String error) {
        final Component r = SwingUtilities.getRoot(this);

        Dialogs.showMessage(r, error, LanguageManager.getInstance().translate("Error"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns selected item.
     *
     * @return selected item
     */
    public ProjectItem getSelected() {
        // No selection, or a selected provider that is not a ProjectItem, gives null.
        NamedItem item = m_tree.getSelectedProvider();
        if (item instanceof ProjectItem) {
            return (ProjectItem) item;
        }

        return null;
    }

    /**
     * Initializes GUI.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        add(createTree(), BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);
    }

    protected Component createTree() {
        TargetTreeModel model = new TargetTreeModel(this, m_manager);
        m_tree = new RepositoryTree(model);

        return new JScrollPane(m_tree);
    }

    /**
     * Builds button bar.
     *
     * @return button bar
     */
    private Component createButtonBar() {
        return SwingUtil.createOkCancelPanel(this, new CancelTreeListener(this), new ConfirmTreeListener(this));
    }

    /** The Repository Browser tree. */
    private RepositoryTree m_tree;

    private final TeamworkManager m_manager;

    /**
     * Package-visible so TargetTreeModel can read it to choose the item type and location the tree
     * shows.
     */
    final ProjectItem m_target;

    /**
     * Initial selection.
     */
    private final ProjectItem m_initial;

}
