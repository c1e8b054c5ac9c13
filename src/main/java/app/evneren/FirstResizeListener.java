/*
 * On the first resize of a panel, refreshes its current tree's UI once, then clears the panel's
 * firstLayout flag so later resizes do nothing.
 */
package app.evneren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FirstResizeListener extends ComponentAdapter {
	final ModelTreePane owner;
	final DiagramPanel view;

	FirstResizeListener(DiagramPanel view, ModelTreePane owner) {
		this.view = view;
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent ce) {
		if (view.firstLayout) {
			view.tree.updateUI();
			view.firstLayout = false;
		}
	}
}
