package app.galriza;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.evneren.ElementTreeNode;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.menu.MenuProvider;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The drop-down of the tool bar's "New Model Element" button: the new child entries of the element
 * selected in the tree, or the top-level entries when none is.
 */
class PopupMenuProvider implements MenuProvider {

    final NavigatorToolBar owner;

    PopupMenuProvider(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public JPopupMenu getPopupMenu() {
        BaseTreeView tree = owner.getTree();
        ModelElement3 element = null;
        if (tree.getSelectionCount() == 1) {
            TreePath path = tree.getSelectionPath();
            if (path.getLastPathComponent() instanceof ElementTreeNode) {
                element = ((ElementTreeNode) path.getLastPathComponent()).getModelElement();
            }
        }
        ModelRepository2 model = null;
        if (tree instanceof ModelExplorerTree) {
            ModelTree modelTree = (ModelTree) ((ModelExplorerTree) tree).getModel();
            if (modelTree.getProject() != null) {
                model = modelTree.getProject().getRepository();
            }
        } else if (tree instanceof ClassBrowser) {
            BrowserTree modelTree = (BrowserTree) ((ClassBrowser) tree).getModel();
            if (modelTree.getProject() != null) {
                model = modelTree.getProject().getRepository();
            }
        }
        JPopupMenu popup = new JPopupMenu();
        ChildMenuBuilder.addMenuItems(popup, element, false, tree, model, false);
        return popup;
    }
}
