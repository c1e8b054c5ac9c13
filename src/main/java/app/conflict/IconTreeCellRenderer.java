/*
 * Tree renderer that takes each ContainerNode's icon from loadChildren and places it on the label
 * after the default rendering has run.
 */
package app.conflict;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class IconTreeCellRenderer extends DefaultTreeCellRenderer {
	
	final ModelTree owner;
	
	public IconTreeCellRenderer(ModelTree owner) {
		this.owner = owner;
		// Aligns the label content to the top of the row.
		setVerticalAlignment(TOP);
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Icon loadedIcon = null;
		if (value instanceof ContainerNode) {
			ContainerNode containerNode = (ContainerNode) value;
			// Called before super, so the node's icon is built or taken from its cache on every
			// paint of the row.
			loadedIcon = containerNode.loadChildren();
		}
		Component result = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		// Must come after super, which sets its own leaf or folder icon. Values that are not
		// ContainerNodes end up with no icon.
		setIcon(loadedIcon);
		return result;
	}
	
}
