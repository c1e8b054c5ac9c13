/*
 * Runnable, queued on the event dispatch thread by ModelTreeListener, that unregisters the tree's
 * EventBus listeners.
 */
package ui.modeltree;

class ModelTreeRefresher implements Runnable {
	final ModelTreeListener listener;

	ModelTreeRefresher(final ModelTreeListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.tree.unregisterListeners();
	}
}
