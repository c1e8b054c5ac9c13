/*
 * Component listener for a trigger pane. On each move, resize or show event it receives, it first
 * asks the pane to refresh and then repaints the pane.
 */
package app.grid2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Refreshes the view whenever the component is moved, resized or shown. */
public class ComponentRefreshListener extends ComponentAdapter {
    final TriggerPane view;

	protected ComponentRefreshListener(TriggerPane view) {
		this.view = view;
    }

	public void componentMoved(ComponentEvent evt) {
		view.requestRefresh();
		view.repaint();
	}

	public void componentResized(ComponentEvent evt) {
		view.requestRefresh();
		view.repaint();
	}

	public void componentShown(ComponentEvent evt) {
		view.requestRefresh();
		view.repaint();
	}
}
