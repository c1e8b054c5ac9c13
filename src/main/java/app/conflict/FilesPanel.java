/*
 * Implements the "Files" tab page. It builds a ModelTree and a ConflictPanel3 that share one
 * NameValidator, places them in a split pane made by the owning dialog, and registers the tree as
 * owner.extraPage. FilesSelectionListener pushes each tree selection into the detail panel. apply
 * adds the tree to owner.pageList and refreshes the detail panel, and the tree also serves as this
 * page's ConflictNavigator.
 */
package app.conflict;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeNode;

import app.filetree2.RevertSettings;

class FilesPanel implements Page {

    final CommitDialog owner;

    private final RevertSettings project;

    private JSplitPane splitPane;

    ModelTree tree;

    ConflictPanel3 detailPanel;

    public FilesPanel(CommitDialog owner, RevertSettings project) {
        this.owner = owner;
        this.project = project;
        // buildView must run first, because addListeners attaches to the tree it creates.
        buildView();
        addListeners();
    }

    private void buildView() {

        NameValidator nameValidator = new NameValidator();

        tree = new ModelTree(project, nameValidator, owner);
        owner.extraPage = tree;
        detailPanel = new ConflictPanel3(owner.project, project, nameValidator);

        splitPane = owner.createSplit(new JScrollPane(tree), detailPanel);
    }

    private void addListeners() {
        tree.addTreeSelectionListener(new FilesSelectionListener(this));
    }

    @Override
    public AbstractTreeView getHandler() {
        return null;
    }

    @Override
    public JComponent getComponent() {
        return splitPane;
    }

    @Override
    public JSplitPane getSplitPane() {
        return splitPane;
    }

    @Override
    public String getTitle() {
        return "Files";
    }

    @Override
    public boolean hasChanges(boolean validate) {
        // The validate flag is passed through to the tree unchanged.
        return tree.hasModifiedItems(validate);
    }

    @Override
    public boolean tryClose() {
        // Closing is allowed only when the tree reports every item resolved.
        return tree.checkAllResolved();
    }

    @Override
    public boolean isEmpty() {
        Object node = tree.getModel().getRoot();
        if (node instanceof TreeNode) {
            TreeNode rootNode = (TreeNode) node;
            // True only when the root has no children; a root that is not a TreeNode counts as not
            // empty.
            return rootNode.getChildCount() > 0 ? false : true;
        }

        return false;
    }

    @Override
    public void apply() {
        // Registers the tree for navigation, then shows its current selection in the detail panel.
        owner.pageList.addPage(tree);
        tree.applyToSelection(detailPanel);
    }

    @Override
    public void reset() {
        detailPanel.dispose();
    }

    @Override
    public boolean isEnabledFor(int mode) {

        // File panel is always available in any modes.
        return true;
    }

    @Override
    public FilterProvider getContext() {
        return owner.commitPanel;
    }

    @Override
    public ConflictNavigator getView() {
        // ConflictToolBar.isEnabledFor matches this tree against its views to find this page's
        // tab.
        return tree;
    }

}
