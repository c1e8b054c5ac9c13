/*
 * Registers the selection panel as a listener on the session of each activated frame and removes
 * it on deactivation. It updates the panel with that session, or with null, which clears the
 * editor.
 */
package app.shape3;

import app.session.EditSession;
import app.document.Document2;
import ui.frame.FrameActivationAdapter;

class PanelSelectionAdapter extends FrameActivationAdapter {

	private final SelectionPanel  owner;

	PanelSelectionAdapter(SelectionPanel  selectionPanel) {
		owner = selectionPanel;
	}

	@Override
	protected void onFrameActivated(Document2 lFrame) {

		final EditSession iEditSession = lFrame.getSession();

		iEditSession.addListener(owner);

		owner.updateSelection(iEditSession);

	}

	@Override
	protected void onFrameDeactivated(Document2 lFrame) {
		final EditSession iEditSession = lFrame.getSession();

		iEditSession.removeListener(owner);

		owner.updateSelection(null);
	}

} // end PanelSelectionAdapter
