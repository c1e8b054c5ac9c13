package app.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Right expands the selected node, left collapses it (or goes to its parent), F2 works on it.
 */
class RowKeyListener extends KeyAdapter {

	final TreeListView view;

	RowKeyListener(TreeListView view) {
		this.view = view;
	}

	public void keyPressed(KeyEvent e) {
		LocationNode node = view.getSelectedLocation();
		if (node == null) {
			return;
		}
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
			node.expand();
			e.consume();
			break;
		case KeyEvent.VK_LEFT:
			if (node.isExpanded()) {
				view.toggle(node);
			} else if (node.getParentLocation() != null) {
				view.setSelectedValue(node.getParentLocation(), true);
			}
			e.consume();
			break;
		case KeyEvent.VK_F2:
			view.onNodeOpened(node);
			e.consume();
			break;
		default:
		}
	}
}
