package app.navigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.tree.menu.ModelTreeMenu;

/**
 * The mouse on the navigator's tree: the popup trigger selects the node under the mouse (keeping a
 * selection that holds it) and hands it to handleRightClick, and a model element alone selected
 * gets its context menu (ModelTreeMenu); a double click opens the selected diagram.
 */
class MouseHandler extends MouseAdapter {

    final DiagramNavigator owner;

    MouseHandler(DiagramNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        popup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        popup(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
            owner.openSelectedDiagram();
        }
    }

    private void popup(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        TreePath path = owner.tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            owner.handleRightClick(null, e.getPoint());
            return;
        }
        if (!owner.tree.isPathSelected(path)) {
            owner.tree.setSelectionPath(path);
        }
        owner.handleRightClick((DefaultMutableTreeNode) path.getLastPathComponent(), e.getPoint());
        SelectedItem item = owner.getSelectedItem();
        if (item != null && item.target instanceof ModelElement3) {
            ModelTreeMenu.buildContextMenu(e, owner, (ModelElement3) item.target, item.project, owner.builder.project, owner.tree);
        }
    }
}
