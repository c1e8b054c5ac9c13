package app.components;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import app.util.UiScale;

/**
 * A row of a tree list: indented by the node's depth, an arrow before a node that is or may be
 * expanded, the node's icon and its label.
 */
class NodeRowRenderer extends DefaultListCellRenderer {

	static final int INDENT = UiScale.getInstance().scale(16);

	final TreeListView view;

	NodeRowRenderer(TreeListView view) {
		this.view = view;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
		LocationNode node = (LocationNode) value;
		String arrow = node.isExpanded() ? "\u25be " : node.isLoaded() && node.getChildNodes().isEmpty() ? "   " : "\u25b8 ";
		JLabel label = (JLabel) super.getListCellRendererComponent(list, arrow + node.getText(), index, selected, focus);
		NodeIconProvider icons = view.getIconProvider();
		label.setIcon(icons == null ? null : icons.getIcon(node.getObject()));
		label.setHorizontalTextPosition(JLabel.RIGHT);
		label.setBorder(BorderFactory.createEmptyBorder(1, node.getDepth() * INDENT, 1, 2));
		return label;
	}
}
