/*
 * Shows the tree's right-click menu. It first settles the selection on the clicked row, then
 * checks the first selected node to see whether it is a folder or a location root. From that it
 * builds a menu whose items call back into the tree. The context can append extra actions to the
 * menu.
 */
package ui.midavex;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreePath;

class PopupMouseListener extends MouseAdapter {
    final RepositoryTree tree;
    
    PopupMouseListener(RepositoryTree tree) {
        super();
        this.tree = tree;
    }

    /**
     * Some platforms raise the popup trigger on press and others on release, so both events are
     * checked, and isPopupTrigger filters out the rest.
     */
    @Override
    public void mousePressed(MouseEvent event) {
        showPopup(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        showPopup(event);
    }

    private void showPopup(MouseEvent event) {
        if (!event.isPopupTrigger()) {
            return;
        }

        TreePath path = tree.getPathForLocation(event.getX(), event.getY());

        // If the clicked row is already selected, a multi-selection is kept. Otherwise the
        // selection is replaced by that row, and a click on empty space (null path) clears it.
        boolean isSelected = false;

        if (path != null) {
            TreePath[] paths = tree.getSelectionPaths();

            if (paths != null) {
                for (int i = 0, l = paths.length; i < l; i++) {
                    if (path.equals(paths[i])) {
                        isSelected = true;
                    }
                }
            }
        }

        if (!isSelected) {
            tree.setSelectionPath(path);
        }

        boolean isFolder     = false;
        boolean isRepository = false;

        // When several rows are selected, the menu follows the first selected path, which is not
        // necessarily the clicked row.
        TreePath selected = tree.getSelectionPath();

        if (selected != null) {
            Object last = selected.getLastPathComponent();

            if (last instanceof CvsFolderNode) {
                CvsFolderNode node = (CvsFolderNode) last;
                // Location roots always count as folders; folder nodes count only when
                // isDirectory() is true.
                isFolder = node.isDirectory();
            } else if (last instanceof RepositoryRootNode) {
                isFolder = true;
                isRepository = true;
            }
        }

        JPopupMenu menu = new JPopupMenu();

        if (tree.canAddLocations) {
            menu.add(tree.createMenuItem("New Repository Location...", new NewLocationAction(this)));
            
            if (isRepository) {
                menu.add(tree.createMenuItem("Remove Repository Location", new RemoveLocationAction(this)));
            }
        }
        
        menu.add(tree.createMenuItem("Refresh", new RefreshAction(this)));

        // Offered only in remote mode, only for a folder selection, and only when the context
        // allows remote folders.
        if (tree.isRemoteMode() && isFolder && tree.context.canCreateRemoteFolder()) {
            menu.add((Component) tree.createMenuItem("New Remote Folder...", new NewFolderAction(this)));
        }

        // A null array from the context adds no extra items.
        Action[] extraActions = tree.context.getExtraActions(tree, isFolder);

        if (extraActions != null) {
            for (int i = 0; i < extraActions.length; i++) {
                menu.add(new JMenuItem(extraActions[i]));
            }
        }

        // The menu is placed at the click point, in the tree's coordinates.
        menu.show(tree, event.getX(), event.getY());
    }
}
