package app.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A click on a row's arrow, or a double click on the row, expands or collapses its node; a popup
 * trigger selects the row and opens the view's context menu.
 */
class RowMouseListener extends MouseAdapter {

	final TreeListView view;

	RowMouseListener(TreeListView view) {
		this.view = view;
	}

	public void mousePressed(MouseEvent e) {
		int index = view.getList().locationToIndex(e.getPoint());
		LocationNode node = view.viewAt(index);
		if (node != null && view.getList().getCellBounds(index, index).contains(e.getPoint())) {
			if (e.isPopupTrigger()) {
				view.getList().setSelectedIndex(index);
				view.showPopup(e);
			} else if (SwingUtilities.isLeftMouseButton(e)) {
				int arrowEnd = (node.getDepth() + 1) * NodeRowRenderer.INDENT;
				if (e.getClickCount() == 2 || e.getX() < arrowEnd) {
					view.toggle(node);
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			int index = view.getList().locationToIndex(e.getPoint());
			if (index >= 0) {
				view.getList().setSelectedIndex(index);
				view.showPopup(e);
			}
		}
	}
}
