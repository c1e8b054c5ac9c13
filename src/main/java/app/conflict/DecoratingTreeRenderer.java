/*
 * Tree cell renderer that first lets a FolderTreeRenderer build the plain label with folder icons,
 * then hands the label to the node's user object when that object is a DecoratedItem. The
 * decorated item receives this renderer and can take any of its prepared icons. These are the
 * property and project base icons, a conflict overlay, local state overlays built with
 * StateOverlayIcon and server state overlays built with CheckOutStateIcon, each keyed by 'U', 'A'
 * or 'D'.
 */
package app.conflict;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.StateOverlayIcon;
import app.altalix.IconLoader;

class DecoratingTreeRenderer implements TreeCellRenderer {

	/**
	 * Base renderer that supplies the default label and the open and closed folder icons.
	 */
	private TreeCellRenderer nested = new FolderTreeRenderer(this);
	protected Icon propertyIcon = IconLoader.getIcon("icons/toolbar/Property.png");
	/**
	 * The plain variants are the same instances as the base icons, without any overlay.
	 */
	protected Icon propertyPlainIcon = propertyIcon;
	protected Icon propertyConflictIcon = new ConflictOverlayIcon(propertyIcon);
	protected Icon propertyLocalUpdatedIcon = new StateOverlayIcon(propertyIcon, 'U');
	protected Icon propertyLocalCreatedIcon = new StateOverlayIcon(propertyIcon, 'A');
	protected Icon propertyLocalDeletedIcon = new StateOverlayIcon(propertyIcon, 'D');
	protected Icon propertyServerUpdatedIcon = new CheckOutStateIcon(propertyIcon, 'U');
	protected Icon propertyServerCreatedIcon = new CheckOutStateIcon(propertyIcon, 'A');
	protected Icon propertyServerDeletedIcon = new CheckOutStateIcon(propertyIcon, 'D');
	protected IconProvider labelDecorator = new IconProvider();
	protected FileIconProvider labelHelper = new FileIconProvider();
	protected Icon projectIcon = IconLoader.getIcon("icons/toolbar/Project.png");
	protected Icon projectPlainIcon = projectIcon;
	protected Icon projectConflictIcon = new ConflictOverlayIcon(projectIcon);
	protected Icon projectLocalUpdatedIcon = new StateOverlayIcon(projectIcon, 'U');
	/**
	 * Same instance as projectLocalUpdatedIcon, so both names draw the same local 'U' overlay.
	 */
	protected Icon projectUpdatedIcon = projectLocalUpdatedIcon;

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		Component comp = nested.getTreeCellRendererComponent(
			tree, value, selected, expanded, leaf, row, hasFocus);
		
		// Components that are not JLabels and values that are not DefaultMutableTreeNodes are
		// returned exactly as the base renderer produced them.
		if (comp instanceof JLabel && value instanceof DefaultMutableTreeNode) {
			JLabel label = (JLabel) comp;
			Object userObj = ((DefaultMutableTreeNode) value).getUserObject();
			// Items that know how to present themselves adjust the label.
			if (userObj instanceof DecoratedItem) {
				((DecoratedItem) userObj).decorate(label, this);
			}
		}

		return comp;
	}
	
	
}
