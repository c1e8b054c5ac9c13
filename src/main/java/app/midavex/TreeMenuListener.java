package app.midavex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;

/**
 * Opens the repository tree's menu on the row under the mouse: adding and removing repositories
 * when the tree is editable, a new folder when the controller creates folders, the controller's
 * own actions, and a refresh.
 */
class TreeMenuListener extends MouseAdapter {

    final MidaVex tree;

    TreeMenuListener(MidaVex tree) {
        this.tree = tree;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        showMenu(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showMenu(e);
    }

    private void showMenu(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path != null) {
            tree.setSelectionPath(path);
        }
        boolean selected = tree.getSelectedNode() != null;
        LanguageManager lm = LanguageManager.getInstance();
        JPopupMenu menu = new JPopupMenu();
        if (tree.isRepositoryEditable()) {
            menu.add(new TreeAction(tree, lm.translate("Add Repository..."), TreeAction.ADD_REPOSITORY));
            if (tree.getSelectedRepository(true) != null) {
                menu.add(new TreeAction(tree, lm.translate("Remove Repository"), TreeAction.REMOVE_REPOSITORY));
            }
        }
        if (selected && tree.getController().isConnected()) {
            menu.add(new TreeAction(tree, lm.translate("New Folder..."), TreeAction.NEW_FOLDER));
        }
        Action[] actions = tree.getController().getActions(tree, selected);
        if (actions != null && actions.length > 0) {
            menu.addSeparator();
            for (Action action : actions) {
                menu.add(action);
            }
        }
        if (selected) {
            menu.addSeparator();
            menu.add(new TreeAction(tree, lm.translate("Refresh"), TreeAction.REFRESH));
        }
        menu.show(tree, e.getX(), e.getY());
    }
}
