package app.gallery;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// lays out the item panel, then the viewport, when the tab is resized
class ResizeHandler extends ComponentAdapter {
	/**
	 * Lays out the item panel first, so the viewport then measures the panel's new size.
	 */
	final CollapsableToolBarTab owner;
	ResizeHandler(CollapsableToolBarTab owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		owner.itemPanel.doLayout();
		owner.scrollPane.getViewport().doLayout();
	}
}
