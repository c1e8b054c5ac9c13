package app.widgets;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the nodes of the SQL editor's database tree by their labels, with the given gap in pixels
 * between a node's icon and its text.
 */
public class NodeCellRenderer extends DefaultTreeCellRenderer {

	public NodeCellRenderer(int iconTextGap) {
		setIconTextGap(iconTextGap);
	}
}
