/*
 * Renders editor tree rows in two steps. A FolderIconRenderer first builds the row component with
 * its text and folder icons. Then, when that component is a JLabel and the row is a
 * DefaultMutableTreeNode holding a NodeHandler, the handler replaces the icon by calling applyIcon
 * with this renderer. The package-visible icon fields and the two icon providers are the set
 * handlers pick from, so all rows share one set of icon objects per renderer.
 */
package app.model.editor;

import app.conflict.FileIconProvider;
import app.conflict.IconProvider;
import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import app.altalix.IconLoader;
import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;

class NodeIconRenderer implements TreeCellRenderer {
    // ------------------------------------------------------------
    public Component getTreeCellRendererComponent(JTree aTree, Object aObject, boolean aSelected, boolean aExpanded,
            boolean aIsLeaf, int aIndex, boolean aHasFocus) {
        // Render the model element
        Component lRenderer = defaultRenderer.getTreeCellRendererComponent(
            aTree,
            aObject,
            aSelected,
            aExpanded,
            aIsLeaf,
            aIndex,
            aHasFocus);

        // Rows whose component is not a JLabel, or whose node is not a DefaultMutableTreeNode,
        // keep the default renderer's output unchanged.
        if ((lRenderer instanceof JLabel) && (aObject instanceof DefaultMutableTreeNode)) {
            JLabel lLabel = (JLabel) lRenderer;

            // Update the icon based on the item type
            Object lValue = ((DefaultMutableTreeNode) aObject).getUserObject();
            // User objects that are not a NodeHandler keep the folder icon; a handler with an
            // empty applyIcon, such as ReportsNode, also keeps whatever icon the default renderer
            // set.
            if (lValue instanceof NodeHandler) {
                ((NodeHandler) lValue).applyIcon(lLabel, this);}}
        return lRenderer;}

    // ============================================================
    private TreeCellRenderer defaultRenderer = new FolderIconRenderer(this);
    /**
     * This icon is the base for every overlay below, including the component ones; componentIcon
     * refers to this same object.
     */
    Icon propertyIcon = IconLoader.load("icons/toolbar/Property.png");
    Icon checkedPropertyIcon = new ConflictOverlayIcon(propertyIcon);
    Icon propertyUpdateIcon = new StateOverlayIcon(propertyIcon, 'U');
    Icon propertyAddIcon = new StateOverlayIcon(propertyIcon, 'A');
    Icon propertyDeleteIcon = new StateOverlayIcon(propertyIcon, 'D');

    Icon componentIcon = propertyIcon;
    /**
     * The component icons wrap the same base in CheckOutStateIcon, using the same overlay codes
     * the property icons pass to StateOverlayIcon.
     */
    Icon componentUpdateIcon = new CheckOutStateIcon(propertyIcon, 'U');
    Icon componentAddIcon = new CheckOutStateIcon(propertyIcon, 'A');
    Icon componentDeleteIcon = new CheckOutStateIcon(propertyIcon, 'D');
    IconProvider fontStyle = new IconProvider();
    FileIconProvider colorStyle = new FileIconProvider();

    private Icon projectIcon = IconLoader.load("icons/toolbar/Project.png");
    Icon checkedProjectIcon = new ConflictOverlayIcon(projectIcon);
    Icon projectUpdateIcon = new StateOverlayIcon(projectIcon, 'U');}
