/*
 * Adds the controller's shared state listener to each panel inserted into the pane and removes it
 * from each panel removed, so panels added after attachListeners still report state changes.
 */
package app.dock;

import app.ui.handlers.DefaultTreeListener;

class ListenerHookup extends DefaultTreeListener {
	final DockStateController owner;

	ListenerHookup(DockStateController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNodeInserted(CategoryPane context, CategoryPanel node,
			int index) {
		node.addPropertyChangeListener(owner.getStateListener());
	}

	@Override
	public void onNodeRemoved(CategoryPane context, CategoryPanel node,
			int oldIndex) {
		node.removePropertyChangeListener(owner.getStateListener());
	}
}
