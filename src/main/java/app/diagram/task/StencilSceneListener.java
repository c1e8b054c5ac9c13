/*
 * Watches tab state in a StencilManager's group and asks the manager's project to update its
 * diagram whenever a tab is added; other tab events are ignored.
 */
package app.diagram.task;

import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

class StencilSceneListener
implements TabStateListener {

	final StencilManager owner;

	StencilSceneListener(StencilManager owner) {
		this.owner = owner;
	}

	public void tabAdded(TabStateEvent e) {
		owner.project.updateDiagram();
	}

	// No need to implement the following methods
	public void tabRemoved(TabStateEvent e) {
	}

	public void tabMoved(TabStateEvent e) {
	}

	public void tabCollapsed(TabStateEvent e) {
	}

	public void tabExpanded(TabStateEvent e) {
	}

	public void tabSelected(TabStateEvent e) {
	}
}
