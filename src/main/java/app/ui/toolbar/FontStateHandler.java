package app.ui.toolbar;

import app.document.Document2;
import ui.frame.FrameActivationAdapter;

/**
 * Handles frame activation events for the font toolbar to enable/disable controls.
 */
class FontStateHandler extends FrameActivationAdapter {
	final GarneLix owner;

	FontStateHandler(GarneLix owner) {
		this.owner = owner;
	}
	@Override
	protected void onFrameActivated(Document2 document) {
		// Any active frame enables the controls; updateForDocument can narrow this to shapes that
		// support text formatting.
		owner.setStyleControlsEnabled(true);
	}
	@Override
	protected void onFrameDeactivated(Document2 document) {
		owner.setStyleControlsEnabled(false);
	}
}
