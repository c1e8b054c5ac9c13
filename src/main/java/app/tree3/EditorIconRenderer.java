/*
 * Supplies the icon for the row being edited. DefaultTreeCellEditor asks its renderer for open,
 * closed and leaf icons, and each returns the current node's icon, falling back to the menu
 * default when no node is set.
 */
package app.tree3;

import javax.swing.Icon;

import app.icons.MenuIcons;

class EditorIconRenderer extends EnabledTreeRenderer {
    private LazyNode node;
    final EditableTree host7;

    EditorIconRenderer(EditableTree host) {
        super(host.host6);
        this.host7 = host;
    }

    public void setNode(LazyNode lnode) {
        this.node = lnode;
    }

    private Icon resolveIcon() {
        if (node != null) {
            return node.getIcon();
        }
        return MenuIcons.DEFAULT_ICON;
    }

    @Override
    public Icon getOpenIcon() {
        return resolveIcon();
    }

    @Override
    public Icon getClosedIcon() {
        return resolveIcon();
    }

    @Override
    public Icon getLeafIcon() {
        return resolveIcon();
    }

}
