/*
 * Acts as the default tree cell renderer that NodeIconRenderer calls first, and always supplies
 * the same open and closed folder icons; a node handler may then replace the icon on the row.
 */
package app.model.editor;

import javax.swing.Icon;
import javax.swing.tree.DefaultTreeCellRenderer;
import app.altalix.IconLoader;

class FolderIconRenderer extends DefaultTreeCellRenderer {
    // ------------------------------------------------------------
    FolderIconRenderer(NodeIconRenderer aRenderer) {
        super();
        renderer = aRenderer;}

    // ------------------------------------------------------------
    public Icon getOpenIcon() {
        // Both getters ignore the tree's state and return the fields loaded when this renderer is
        // created, so every folder row shares these two icon objects.
        return openFolderIcon;}

    // ------------------------------------------------------------
    public Icon getClosedIcon() {
        return closedFolderIcon;}

    // ============================================================
    Icon openFolderIcon = IconLoader.load("icons/toolbar/OpenFolder.png");
    Icon closedFolderIcon = IconLoader.load("icons/toolbar/CloseFolder.png");
    final NodeIconRenderer renderer;}
