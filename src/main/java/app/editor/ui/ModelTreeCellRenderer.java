/*
 * Renders model tree nodes, taking the text from ModelElementEntry display names.
 */
package app.editor.ui;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class ModelTreeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * Shows the display name of a <code>ModelElementEntry</code> and paints hidden entries red.
	 */
	@Override
	public java.awt.Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean sel, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		java.awt.Component comp = super.getTreeCellRendererComponent(tree,
				value, sel, expanded, leaf, row, hasFocus);

		// Tree nodes are unwrapped so that the entry checks apply to the user object.
		if (value instanceof DefaultMutableTreeNode) {
			value = ((DefaultMutableTreeNode) value).getUserObject();
		}

		if (value instanceof ModelElementEntry) {
			ModelElementEntry entry = (ModelElementEntry) value;

			// Red is set only for hidden entries; the superclass call sets the foreground again on
			// every call, so the color does not carry over to the next row.
			if (!entry.isVisible()) {
				comp.setForeground(Color.RED);
			}

			if (comp instanceof JLabel) {
				((JLabel) comp).setText(entry.getDisplayName());
			}
		}

		return comp;
	}

}
