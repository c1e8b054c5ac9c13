package v.dialog;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.plaf.ListUI;

import app.dock.ItemData;

/**
 * Toggles a category only when the left-button press lands on the check box inside the cell.
 */
class CategoryMouseListener extends MouseAdapter {
	
	final CategoryPanel panel;

	CategoryMouseListener(CategoryPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void mousePressed(MouseEvent me) {
		if (me.getButton() == MouseEvent.BUTTON1) {
			final ListUI ui = panel.list.getUI();
			// Returns -1 for an empty list, in which case there is no cell to hit.
			final int index = ui.locationToIndex(panel.list, me.getPoint());
			if (index < 0) {
				return;
			}
			// Toggles the row under the mouse.
			final ItemData value = (ItemData) panel.list.getModel().getElementAt(index);
			final CategoryCellRenderer cellRenderer = (CategoryCellRenderer) panel.list.getCellRenderer().getListCellRendererComponent(panel.list, value, index, true, true);

			// translate the mouse point into cell coordinates
			Point downPoint = me.getPoint();
			final Rectangle cellBounds = ui.getCellBounds(panel.list, index, index);
			final Point cellLocation = cellBounds.getLocation();  
							
			// Makes the point relative to the cell, which is what hitsCheckBox expects.
			downPoint.translate(0 - (int)cellLocation.getX(), 0 - (int)cellLocation.getY());  													
											
			if (cellRenderer.hitsCheckBox(downPoint)) {
				value.setSelected(!value.getSelected());
				panel.list.repaint();
			}
		}		
	}
}
