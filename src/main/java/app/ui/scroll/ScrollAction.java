/*
 * Performs one scroll step in a fixed direction for a ScrollPanel, used by the arrow buttons and
 * the wheel listener. Each call moves the viewport's view position by one unit and clamps it so
 * the viewport stays inside the view.
 */
package app.ui.scroll;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Scrollable;

class ScrollAction extends AbstractAction {
	private int direction = ScrollPanel.UP;
	private int step;
	final ScrollPanel panel;
	
	public ScrollAction(ScrollPanel sp, int direction) {
		panel = sp;
		this.direction = direction;
		
		// step is the direction hint passed to getScrollableUnitIncrement: +1 for UP and LEFT, -1
		// for DOWN and RIGHT.
		if ((this.direction == ScrollPanel.UP) || (this.direction == ScrollPanel.LEFT)) {
			step = 1;
		} else {
			step = -1;
		}
		
		// Writes the panel's shared orientation, so the panel's axis is that of whichever action
		// was built last.
		if ((this.direction == ScrollPanel.UP) || (this.direction == ScrollPanel.DOWN)) {
			panel.orientation = ScrollPanel.VERTICAL;
		} else {
			panel.orientation = ScrollPanel.HORIZONTAL;
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Rectangle view = panel.viewport.getViewRect();
		Dimension size = panel.view.getSize();
		if (panel.orientation == ScrollPanel.HORIZONTAL) {
			// Strictly greater: when viewport and view are the same size it goes on, and the
			// clamps keep the position at 0.
			if (view.getWidth() > size.getWidth()) {
				// painted completely
				return;
			}
		} else if (panel.orientation == ScrollPanel.VERTICAL) {
			if (view.getHeight() > size.getHeight()) {
				return;
			}
		}
		
		// 10 pixels unless the view implements Scrollable and supplies its own unit.
		int amount = 10;
		if (panel.view instanceof Scrollable) {
			Rectangle rect = panel.viewport.getViewRect();
			amount = ((Scrollable) panel.view).getScrollableUnitIncrement(
					rect, panel.orientation, step);
		}
		
		switch (direction) {
			case ScrollPanel.UP:
				view.y -= amount;
				if (view.y < 0) {
					view.y = 0;
				}
				break;
			case ScrollPanel.DOWN:
				view.y += amount;
				// E.g. view height 300, viewport 100, y 195 plus 10 gives 205, clamped to 200 so
				// the bottom edges line up.
				if (view.y + view.height > size.height) {
					view.y = size.height - view.height;
				}
				break;
			case ScrollPanel.LEFT:
				view.x -= amount;
				if (view.x < 0) {
					view.x = 0;
				}
				break;
			case ScrollPanel.RIGHT:
				view.x += amount;
				if (view.x + view.width > size.width) {
					view.x = size.width - view.width;
				}
				break;
		}
		
		panel.viewport.setViewPosition(view.getLocation());
	}

	public int getDirection() {
		return direction;
	}
}
