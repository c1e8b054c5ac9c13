/*
 * Callbacks for the server project load started by ModelTree2.loadProjectMode; a change and both
 * kinds of failure end in unregistering the tree's EventBus listeners.
 */
package ui.modeltree;

import javax.swing.SwingUtilities;

import app.request.Request;
import app.request.RequestListener;

class ModelTreeListener implements RequestListener {
	final ModelTree2 tree;

	ModelTreeListener(final ModelTree2 tree) {
		this.tree = tree;
	}

	@Override
	public void onAltChanged(final Request factory) {
		// Posted to the event dispatch thread through ModelTreeRefresher rather than run on the
		// calling thread.
		SwingUtilities.invokeLater(new ModelTreeRefresher(this));
	}

	@Override
	public void onSaveError(final Request factory, final int errorCode, final String message) {
		// A save error or failure detaches the listeners straight away, on the calling thread.
		tree.unregisterListeners();
	}

	@Override
	public void onFailure(final Request factory, final RuntimeException ex) {
		tree.unregisterListeners();
	}

	@Override
	public void onAltChangedBack(final Request factory) {
	}
}
