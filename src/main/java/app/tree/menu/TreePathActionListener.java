/*
 * Menu listener that expands or collapses fixed tree paths by calling
 * MenuBuilder.expandOrCollapsePaths with its stored navigator, flag and tree. The node-based
 * constructor converts the node to its path once, using DiagramNavigator.getTreePath.
 */
package app.tree.menu;

class TreePathActionListener implements java.awt.event.ActionListener { // modifiers: ACC_SUPER 
    private final app.navigator.DiagramNavigator owner; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final boolean expand; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final javax.swing.JTree tree; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final javax.swing.tree.TreePath[] paths; // modifiers: ACC_PRIVATE ACC_FINAL 

    public TreePathActionListener(app.navigator.DiagramNavigator owner, boolean expand, javax.swing.JTree tree, javax.swing.tree.DefaultMutableTreeNode mutableTreeNode) {
        // The path is computed at construction, so it stays as it was when the menu was built,
        // even if the node moves afterwards.
        this(owner, expand, tree, app.navigator.DiagramNavigator.getTreePath(mutableTreeNode));
    }

    /**
     * The varargs form accepts any number of paths, including none; the array is kept as passed.
     */
    public TreePathActionListener(app.navigator.DiagramNavigator owner, boolean expand, javax.swing.JTree tree, javax.swing.tree.TreePath... paths) {
        super();
        this.owner = owner;
        this.expand = expand;
        this.tree = tree;
        this.paths = paths;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        MenuBuilder.expandOrCollapsePaths(owner, expand, tree, paths);
    }

}
