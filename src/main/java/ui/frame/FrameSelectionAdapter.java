/*
 * Gives empty bodies for all four FrameSelectionListener callbacks, so a subclass overrides only
 * the notifications it needs.
 */
package ui.frame;

public abstract class FrameSelectionAdapter implements FrameSelectionListener {

	@Override
	public void onFramesAdded(FrameHolder frames) {
	}

	@Override
	public void onFramesRemoved(FrameHolder frames) {
	}

	@Override
	public void onFrameSelected(FrameHolder frames) {
	}

	@Override
	public void onFrameDeselected(FrameHolder frames) {
	}
}
